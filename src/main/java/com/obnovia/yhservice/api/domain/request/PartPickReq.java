/*
 * Names the part order to pick up, with the part name, a photo path, and the user's account,
 * latitude, longitude and address.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class PartPickReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 配件订单号 */
    public String partOrderNo;

    /** 配件名称 */
    public String partName;

    /** 配件照片 */
    public String partImgPath;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;
}
