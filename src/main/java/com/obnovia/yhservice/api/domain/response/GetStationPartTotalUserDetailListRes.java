/*
 * Serializable response holding a long count and a list of per-user ServiceUserPartOrderTotal
 * rows.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.util.List;

/**
* @Description: 配件 列表返回
*/
public class GetStationPartTotalUserDetailListRes implements Serializable {
  public long count;
  public List<ServiceUserPartOrderTotal> list;

}
