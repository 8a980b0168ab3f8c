package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

/**
 * Description StationListRequest
 */
public class StationListReq implements Serializable {

    /** 站点名称 */
    public String stationName;

    /** 分页页码 */
    public int pageNum;

    /** 分页大小 */
    public int pageSize;

}
