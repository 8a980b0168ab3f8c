/*
 * Carries a new service user's phone number, password and name, plus a station and a stagnation
 * station, each sent as both an integer id and a name.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserRegisterReq implements Serializable {

    /**
     * 手机号
     */
    public String userTel;

    /** 密码 */
    public String userPassword;

    /** 用户名 */
    public String userName;

    /**
     * 站点ID
     */
    public Integer stationId;
    /**
     * 站点名称
     */
    public String stationName;

    /**
     * 滞留站点ID
     */
    public Integer stagnationStationId;
    /**
     * 滞留站点名称
     */
    public String stagnationStationName;

}
