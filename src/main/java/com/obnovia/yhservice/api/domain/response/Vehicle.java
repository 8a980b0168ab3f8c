/*
 * Serializable vehicle record: identifiers (id, VIN, name, type, engine number, MAC), sale time,
 * dealer contact details and a serviceStatus string. Every field except the Integer vehicleId is a
 * String.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class Vehicle implements Serializable {

    public Integer vehicleId;
    public String vehicleVin;
    public String vehicleName;
    public String vehicleType;
    public String vehicleEngineNum;
    public String vehicleMac;

    public String saleTime;
    public String dealer;
    public String dealerAddress;
    public String dealerContacts;
    public String dealerTel;

    public String serviceStatus;


}
