package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * 获取service_user 请求参数
 */
public class ServiceUserGetUserReq implements Serializable {

    /** id */
    public Integer id;

    /** 密码 */
    public String userPassword;

    /** 手机号 */
    public String userTel;

}
