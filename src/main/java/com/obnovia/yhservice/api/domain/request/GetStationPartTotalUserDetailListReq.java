/*
 * Adds page number and size to a station-and-year part total query for a user detail list.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetStationPartTotalUserDetailListReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public String year;

    public Integer pageNum;

    public Integer pageSize;

}
