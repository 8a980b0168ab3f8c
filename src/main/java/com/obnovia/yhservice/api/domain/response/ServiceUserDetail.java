/*
 * Bundles a ServiceUser, its ServiceUserState and a hadDesignated boolean that defaults to false.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

/**
* @Description: This class is 组长查询下属列表的条目
*/
public class ServiceUserDetail implements Serializable {

  public boolean hadDesignated;
  public ServiceUser serviceUser;
  public ServiceUserState serviceUserState;

}
