/*
 * Names a work order, the transferUserNo account it is handed to, and the logged-in account making
 * the request.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class TaskHandleTransferReq implements Serializable {

    /** 工单号 */
    public String taskNo;

    /**
     * 当前登陆的账号
     */
    public String loginUserNo;

    /** 要转移的用户账号 */
    public String transferUserNo;

}
