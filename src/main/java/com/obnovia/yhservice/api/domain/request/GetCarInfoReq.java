/*
 * Requests a vehicle's information by its VIN, which is the only field.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetCarInfoReq implements Serializable {

    /** VIN码 */
    public String vehicleVin;
}
