/*
 * Holds one station's location, type, contact and status as public string fields with an Integer
 * id; coordinates are strings, so callers must parse them.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;

public class StationModel implements Serializable {

    public Integer id;
    public String stationName;
    public String stationProvince;
    public String stationCity;
    public String stationAddress;
    public String stationLongitude;
    public String stationLatitude;
    public String stationType;
    public String stationContacts;
    public String stationTel;
    public String stationStatus;
}
