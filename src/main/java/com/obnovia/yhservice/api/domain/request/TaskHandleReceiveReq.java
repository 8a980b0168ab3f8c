/*
 * Carries a task number and a predicted arrival time held as a string, plus the user's account,
 * latitude, longitude and address.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleReceiveReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 工单号 */
    public String taskNo;

    /** 预计到达时间 */
    public String predictArrivalTime;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;
}
