/*
 * Carries the login user number and the dimissionUserNo account it acts on.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserDimissionReq implements Serializable {

    public String loginUserNo;

    public String dimissionUserNo;

}
