/*
 * Filters a paged appeal order list by station, search text and a list of status codes; sourceType
 * starts as "0" rather than null when never set.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;
import java.util.List;

public class GetAppealOrderListReq implements Serializable {

    public Integer stationId;

    public Integer pageNum;

    public Integer pageSize;

    public String searchValue;

    public String sourceType = "0";

    public List<String> statusList;

    public String loginUserNo;


}
