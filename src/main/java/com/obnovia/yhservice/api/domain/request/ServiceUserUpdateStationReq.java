/*
 * Carries a new station id and name together with the user number, id and current password.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserUpdateStationReq implements Serializable {

    public String userNo;

    public String userPassword;

    public Integer stationId;

    public String stationName;

    public Integer id;

}
