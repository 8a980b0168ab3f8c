/*
 * Carries a login user number and the integer id of the appeal order to cancel.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class AppealOrderCancelReq implements Serializable {

    public String loginUserNo;

    public Integer id;

}
