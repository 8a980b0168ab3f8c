/*
 * Carries a new phone number together with the user number, id and current password.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserUpdateTelReq implements Serializable {

    public String userNo;

    public String userPassword;

    public String userTel;

    public Integer id;

}
