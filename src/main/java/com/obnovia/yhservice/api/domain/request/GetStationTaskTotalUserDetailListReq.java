/*
 * Adds page number and size to a station-and-year task total query for a user detail list.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetStationTaskTotalUserDetailListReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public String year;

    public Integer pageNum;

    public Integer pageSize;

}
