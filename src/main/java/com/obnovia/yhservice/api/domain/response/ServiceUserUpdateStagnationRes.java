/*
 * Serializable response returning a user's id and number together with the stagnation station's
 * id, name, address and String coordinates. These stagnation fields carry the same names and types
 * as the matching fields on ServiceUser.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

/**
* @Description: This class is 更新停靠站点返回
*/
public class ServiceUserUpdateStagnationRes implements Serializable {

  public Integer id;
  /**
   * 编号
   */
  public String userNo;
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
