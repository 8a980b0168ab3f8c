/*
 * Holds a coordinate pair as strings, plus city and address text.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    public String longitude;
    public String latitude;
    public String city;
    public String address;
}
