/*
 * Searches a user's work orders by VIN, paged with primitive int fields that default to 0 when
 * unset.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskSearchOrderReq implements Serializable {

    public int pageNum;

    public int pageSize;

    public String userNo;

    /** VIN码 */
    public String vehicleVin;

}
