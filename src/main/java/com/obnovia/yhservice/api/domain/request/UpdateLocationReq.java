/*
 * Sends a user's current latitude, longitude and address as strings, keyed by the user account
 * number.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class UpdateLocationReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 纬度 */
    public String userLatitude;

    /** 经度 */
    public String userLongitude;

    /** 地址 */
    public String userAddress;


}
