/*
 * Carries a task number and start photo path with the user's account, latitude and longitude;
 * unlike its sibling requests it has no address field.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleStartReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 工单号 */
    public String taskNo;

    /** 开始照片 */
    public String startImgPath;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

}
