/*
 * Pages a user's task records; pageNum and pageSize are primitive ints that default to 0 when
 * unset.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskRecordReq implements Serializable {

    public String userNo;

    public int pageNum;

    public int pageSize;
}
