/*
 * Holds the same fields as a new appeal request, plus the integer id of an existing appeal order.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReAppealOrderReq implements Serializable {

    public String loginUserNo;

    public Integer id;

    public String sourceNo;

    public String sourceType;

    public BigDecimal appealKm;

    public BigDecimal appealWh;

    public String appealReason;

}
