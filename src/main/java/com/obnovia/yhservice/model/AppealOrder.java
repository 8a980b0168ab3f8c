/*
 * Carries one vehicle appeal as public fields with no logic, setting the appealed distance and
 * energy beside the original values and nesting its TaskOrder.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 车辆申诉单
 */

public class AppealOrder implements Serializable {

    public Integer id;
    public String appealNo;
    public String appealUserNo;
    public String appealUserName;
    public Integer appealStationId;
    public String appealStationName;
    public String appealUserTel;
    public String sourceType;
    public String sourceNo;
    public BigDecimal appealKm;
    public BigDecimal appealWh;
    public String auditor;
    /**
     * Times are held as strings, so nothing here parses or validates them.
     */
    public String updateTime;
    public String updateBy;
    public String appealReason;
    public String appealTime;
    public String status;
    public String remark;
    public BigDecimal originKm;
    public BigDecimal originWh;
    /**
     * An object field, so it stays null until something sets it.
     */
    public TaskOrder taskOrder;
    public String vehicleVin;
    public String createTime;
    public String serviceUserName;
    public String refuseReason;
}
