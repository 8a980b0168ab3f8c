/*
 * A lighter finish request than the photo-based one, holding only task number, fault cause, user
 * account and the user's latitude, longitude and address.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleFinishTelReq implements Serializable {
    /** 用户账号 */
    public String userNo;
    /** 工单号 */
    public String taskNo;
    /** 故障原因 */
    public String faultCause;
    /** 用户位置-纬度 */
    public String latitude;
    /** 用户位置-经度 */
    public String longitude;
    /** 地址名称 */
    public String userAddress;
}
