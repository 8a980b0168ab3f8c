/*
 * Serializable state record for a service user: identity fields plus status, location time,
 * address and coordinates. The time and coordinates are all held as Strings, so they need parsing
 * before any arithmetic or comparison.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class ServiceUserState implements Serializable {

    public Integer id;
    public String userNo;
    public String stationNo;
    public String userName;
    /**
     * 用户电话
     */
    public String userTel;
    /**
     * 用户状态
     */
    public String userStatus;
    /**
     * 用户坐标定位时间
     */
    public String locationTime;
    /**
     * 用户定位地址
     */
    public String userAddress;
    /**
     * 用户定位经度
     */
    public String userLongitude;
    /**
     * 用户定位纬度
     */
    public String userLatitude;


}
