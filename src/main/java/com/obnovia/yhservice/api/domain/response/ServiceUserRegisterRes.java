/*
 * Serializable response whose only field is the userFlag string.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class ServiceUserRegisterRes implements Serializable {

    public String userFlag;
}
