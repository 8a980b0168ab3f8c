/*
 * Requests one work order's detail by task number for a user account.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskOrderDetailReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 工单号 */
    public String taskNo;
}
