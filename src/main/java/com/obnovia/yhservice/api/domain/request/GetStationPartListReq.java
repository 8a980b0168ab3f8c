/*
 * Filters a station's paged part orders by service user numbers, order statuses and a start and
 * end time range given as strings.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;
import java.util.List;

public class GetStationPartListReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public Integer pageNum;

    public Integer pageSize;

    public List<String> serviceUserNoList;

    public List<String> orderStatusList;

    public String queryStartTime;

    public String queryEndTime;

}
