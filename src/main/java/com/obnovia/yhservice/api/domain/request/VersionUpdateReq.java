package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * 版本更新 请求参数
 */
public class VersionUpdateReq implements Serializable {

    /** 系统编码 【默认 SHWX_ANDROID_APP】 */
    public String productCode = "SHWX_ANDROID_APP";

    /** 当前版本号 */
    public Integer currentVersionCode;
}
