/*
 * Serializable response holding a long count and a list of per-user ServiceUserTaskOrderTotal
 * rows.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.util.List;

/**
* @Description: 服务人员统计列表
*/
public class GetStationTaskTotalUserDetailListRes implements Serializable {
  public long count;
  public List<ServiceUserTaskOrderTotal> list;

}
