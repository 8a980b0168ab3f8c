/*
 * Pages a user's work orders; pageNum and pageSize are primitive ints, so unset values arrive as
 * 0, not null.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskOrderReq implements Serializable {

    public String userNo;

    public int pageNum;

    public int pageSize;
}
