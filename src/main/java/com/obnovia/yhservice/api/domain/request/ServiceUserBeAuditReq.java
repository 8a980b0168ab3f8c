/*
 * Carries an audit decision from the logged-in user on another service user: an integer userFlag
 * and a reject reason.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserBeAuditReq implements Serializable {

    public String loginUserNo;

    public Integer userFlag;

    public String rejectReason;

    public String beAuditUserNo;

}
