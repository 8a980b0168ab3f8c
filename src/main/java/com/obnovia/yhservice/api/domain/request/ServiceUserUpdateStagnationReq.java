/*
 * Carries a new stagnation station id and name together with the user number, id and current
 * password.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserUpdateStagnationReq implements Serializable {

    public String userNo;

    public String userPassword;

    public Integer stagnationStationId;

    public String stagnationStationName;

    public Integer id;

}
