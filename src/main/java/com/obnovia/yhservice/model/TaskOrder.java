/*
 * A repair work order as the server returns it, with public fields and no logic. It is
 * Serializable so it can travel whole as an Intent extra to the start and end task screens. Status
 * and finish mode are kept as code strings, and times are kept as text.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 维修工单
 */
public class TaskOrder implements Serializable {

    public Integer id;
    public String taskNo;
    public String vehicleVin;
    public String vehicleName;
    public String vehicleAddress;
    public String vehicleLatitude;
    public String vehicleLongitude;
    public String customerName;
    public String customerTel;
    public String faultDesc;
    public String serviceUserNo;
    public String serviceUserName;
    public String serviceUserTel;
    public Integer stationId;
    /** 1 派单 2 已接单 3 已开工 5 已完工 7/8 任务结束 9 已取消 */
    public String taskStatus;
    /** 2 电话联系解决 3 后台人员电话联系解决 4 供应商联系解决 */
    public String finishMode;
    public String predictArrivalTime;
    public String createTime;
    public String receivedTime;
    public String startTime;
    public String endTime;
    /**
     * Distance and work hours are BigDecimal, so values keep the decimal digits the server sent.
     */
    public BigDecimal totalKm;
    public BigDecimal workHour;
    public Integer faultCategoryId;
    public String faultCategoryName;
    public String faultCause;
    public String faultAccessories;
    /** 开工照片，多张以逗号分隔 */
    public String startImgPath;
    /** 完工照片，多张以逗号分隔 */
    public String endImgPath;
    public String stopReason;
}
