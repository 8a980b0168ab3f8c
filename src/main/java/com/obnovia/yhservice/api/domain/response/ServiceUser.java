/*
 * Serializable profile of a service user. It holds the identity fields (id, number, name, phone,
 * flag and role type) and the installation station by id and name. A separate stagnation station
 * is given by id, name, address and coordinates. The coordinates are kept as Strings, so callers
 * must parse them before any numeric use, and each boxed Integer id may be null.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class ServiceUser implements Serializable {

    public Integer id;

    /**
     * 编号
     */
    public String userNo;

    /**
     * 用户名
     */
    public String userName;

    /**
     * 用户电话
     */
    public String userTel;

    /**
     * 用户密码
     */
    public String userPassword;

    /**
     * 用户唯一标示
     */
    public String userFlag;

    /**
     * 用户角色分类
     */
    public String roleType;

    /**
     * 安装站点ID
     */
    public Integer stationId;

    /**
     * 安装站点名称
     */
    public String stationName;

    /**
     * 服务人员停靠站点ID
     */
    public Integer stagnationStationId;

    /**
     * 服务人员停靠站点名称
     */
    public String stagnationStationName;

    /**
     * 服务人员停靠站点地址
     */
    public String stagnationStationAddress;

    /**
     * 服务人员停靠站点经度
     */
    public String stagnationStationLongitude;

    /**
     * 服务人员停靠站点纬度
     */
    public String stagnationStationLatitude;


}
