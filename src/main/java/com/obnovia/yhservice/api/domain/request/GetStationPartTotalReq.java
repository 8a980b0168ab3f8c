/*
 * Requests a station's part totals for one year, with the year held as a string.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetStationPartTotalReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public String year;

}
