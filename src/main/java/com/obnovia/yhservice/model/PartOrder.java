/*
 * Holds one part order as public fields with no logic; times and coordinates are plain strings
 * that nothing here parses or checks, and totalKm uses BigDecimal for exact decimal distance.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartOrder implements Serializable {

    public Integer id;
    public String vehicleVin;
    public String vehicleName;
    public String vehicleType;
    public String partOrderType;
    public String serviceStationName;
    /**
     * Integer rather than int, so null means unset.
     */
    public Integer serviceStationId;
    public String receivedTime;
    public String arriveTime;
    public String pickTime;
    public BigDecimal totalKm;
    public String partName;
    public String arriveCoordinate;
    public String pickCoordinate;
    public String endCoordinate;
    public String serviceUserName;
    public String serviceUserNo;
    public String partOrderNo;
    public String serviceUserTel;
    public String partImgPath;
    public String orderStatus;
    public String receivedCoordinate;

}
