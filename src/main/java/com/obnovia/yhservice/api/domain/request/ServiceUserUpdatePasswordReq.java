/*
 * Carries the user number, id, current password and new password for a password change.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class ServiceUserUpdatePasswordReq implements Serializable {

    public String userNo;

    public String userPassword;

    public String userNewPassword;

    public Integer id;

}
