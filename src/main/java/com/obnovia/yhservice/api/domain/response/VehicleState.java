/*
 * Serializable vehicle state keyed by a Long vehicleStateId and VIN. It holds status, instrument
 * text, issue status, coordinates and address, plus audit fields (created and updated by and time,
 * delFlag, remark). Times and coordinates are Strings, so callers must parse them.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class VehicleState implements Serializable {


    public Long vehicleStateId;
    public String vehicleVin;
    public String vehicleName;

    /**
     * 车辆当前状态
     */
    public String vehicleStatus;

    /**
     * 仪表显示内容
     */
    public String vehicleInstrument;

    /**
     * 车辆软件下发状态
     */
    public String vehicleIssueStatus;

    /**
     * 车辆当前经度
     */
    public String vehicleLongitude;

    /**
     * 车辆当前纬度
     */
    public String vehicleLatitude;

    /**
     * 车辆地址
     */
    public String vehicleAddress;

    /**
     * 车辆坐标更新日期
     */
    public String coordinateUpdateTime;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String delFlag;
    public String remark;

}
