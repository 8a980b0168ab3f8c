/*
 * Requests a station's task totals for one year, with the year held as a string.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetStationTaskTotalReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public String year;

}
