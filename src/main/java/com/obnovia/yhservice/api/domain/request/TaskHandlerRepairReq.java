package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * Holds two positions, the vehicle's and the logged-in user's, each as latitude and longitude
 * strings.
 */
public class TaskHandlerRepairReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 用户姓名 */
    public String userName;

    /** vin */
    public String vehicleVin;

    /** 车型 */
    public String vehicleType;

    /** 车辆名称 */
    public String vehicleName;

    /** 车辆当前位置 */
    public String vehicleAddress;

    /** 车辆纬度 */
    public String vehicleLatitude;

    /** 车辆经度 */
    public String vehicleLongitude;

    /** 客户名称 */
    public String customerName;

    /** 客户电话 */
    public String customerTel;

    /** 故障描述 */
    public String faultDesc;

    /** 备注 */
    public String remark;

    /** 当前登陆用户的 纬度 */
    public String latitude;

    /** 当前登陆用户的 经度 */
    public String longitude;

    /** 当前登陆用户的 地址 */
    public String userAddress;


}
