/*
 * Carries only the user account number when requesting the fault category list.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetFaultCategoryListReq implements Serializable {

    /**
     * 用户账号
     */
    public String userNo;

}
