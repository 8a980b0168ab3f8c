/*
 * Requests a paged list of service users at a station, filtered by a list of userFlag values held
 * as strings.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;
import java.util.List;

public class GetServiceUserDetailListReq implements Serializable {

    public Integer stationId;

    public String loginUserNo;

    public List<String> userFlagList;

    public Integer pageNum;

    public Integer pageSize;

}
