/*
 * Identifies one appeal order by its integer id, along with the requesting login user number.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetAppealOrderDetailReq implements Serializable {

    public String loginUserNo;

    public Integer id;

}
