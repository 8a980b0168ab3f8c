/*
 * Identifies a work order by task number, with the user account and the user's latitude, longitude
 * and address as strings.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleCheckReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 工单号 */
    public String taskNo;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;


}
