/*
 * Serializable response that pairs a Vehicle record with its VehicleState.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class GetCarInfoRes implements Serializable {

    public Vehicle vehicle;
    public VehicleState vehicleState;


}
