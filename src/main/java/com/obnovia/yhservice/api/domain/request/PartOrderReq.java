/*
 * Pages through a user's part orders; pageNum and pageSize are Integer, so either may arrive as
 * null.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class PartOrderReq implements Serializable {

    /** 用户账号 */
    public String userNo;

    /** 分页页码 */
    public Integer pageNum;

    /** 分页大小 */
    public Integer pageSize;


}
