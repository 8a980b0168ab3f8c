/*
 * Holds the data for a new appeal: source number and type, the appealKm and appealWh amounts as
 * BigDecimal, and a free-text reason.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class AppealOrderReq implements Serializable {

    public String loginUserNo;

    public String sourceNo;

    public String sourceType;

    public BigDecimal appealKm;

    public BigDecimal appealWh;

    public String appealReason;

}
