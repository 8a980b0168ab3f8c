/*
 * Carries the finish of a work order: missing fault parts, the fault category as both integer id
 * and name, the fault cause and a finish photo path, plus the user's account, position and
 * address.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleFinishReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 工单号 */
    public String taskNo;

    /** 故障缺件 */
    public String faultAccessories;

    /** 故障类别id */
    public Integer faultCategoryId;

    /** 故障类别名称 */
    public String faultCategoryName;

    /** 故障原因 */
    public String faultCause;

    /** 完成照片 */
    public String endImgPath;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;

}
