package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * Description ServiceUserLoginRequest
 */
public class ServiceUserLoginReq implements Serializable {

    /** 密码 */
    public String userPassword;

    /** 手机号 */
    public String userTel;
}
