/*
 * Serializable per-user totals row: user number and name, a BigDecimal totalKm, and finished,
 * cancelled and processing counts that default to zero.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* @Description: This class is 服务人员配件统计列表
*/
public class ServiceUserPartOrderTotal implements Serializable {

  public String serviceUserNo;
  public String serviceUserName;
  public BigDecimal totalKm;
  public int finishNum;
  public int cancelNum;
  public int processingNum;

}
