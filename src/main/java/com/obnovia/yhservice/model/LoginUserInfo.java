/*
 * Holds a user's account details as public fields, with both a station and a separate stagnation
 * station that has its own coordinates and address.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;

public class LoginUserInfo implements Serializable {

    public Integer id;
    public String userNo;
    public String userFlag;
    public String userPassword;
    public String userName;
    public String userTel;
    public String roleType;
    public Integer stationId;
    public String stationName;
    public Integer stagnationStationId;
    public String stagnationStationName;
    public String stagnationStationLatitude;
    public String stagnationStationLongitude;
    public String stagnationStationAddress;

}
