/*
 * Queries a paged list of repair guides, filtered by title and vehicle type name, on behalf of the
 * logged-in user.
 */
package com.obnovia.yhservice.api.domain.request;

import java.io.Serializable;

public class GetRepairGuideListReq implements Serializable {

    /** 标题 */
    public String title;

    /** 整车类型名称 */
    public String busType;

    /** 分页页码 */
    public Integer pageNum;

    /** 分页大小 */
    public Integer pageSize;

    /**
     * 当前登陆用户账号
     */
    public String loginUserNo;
}
