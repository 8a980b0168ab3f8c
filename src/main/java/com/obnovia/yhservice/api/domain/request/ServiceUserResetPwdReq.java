/*
 * Names the account whose password is reset and the new password; no current password is included.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserResetPwdReq implements Serializable {

    public String resetUserNo;

    public String userNewPassword;

}
