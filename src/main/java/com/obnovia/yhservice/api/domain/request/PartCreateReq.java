/*
 * Carries the data for creating a part order: vehicle VIN, part type and part name, plus the
 * user's account, latitude, longitude and address, all as strings.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class PartCreateReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** VIN码 */
    public String vehicleVin;

    /** 配件类型 */
    public String partOrderType;

    /** 配件名称 */
    public String partName;

    /** 用户位置-纬度 */
    public String latitude;

    /** 用户位置-经度 */
    public String longitude;

    /** 地址名称 */
    public String userAddress;
}
