package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * Description 取消任务-请求参数
 */
public class TaskHandleCancelReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 用户名称 */
    public String userName;

    /** 工单号 */
    public String taskNo;

    /** 停止原因 */
    public String stopReason;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;
}
