/*
 * Filters a paged appeal task list by station and search text, with a start and end time range
 * passed as plain strings.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetAppealTaskListReq implements Serializable {

    public Integer stationId;

    public Integer pageNum;

    public Integer pageSize;

    public String searchValue;

    public String queryStartTime;

    public String queryEndTime;

    public String loginUserNo;


}
