/*
 * Serializable totals record: a BigDecimal totalKm plus finished, cancelled and processing
 * counters, which default to zero.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* @Description: This class is 配件订单统计
*/
public class GetStationPartTotalRes implements Serializable {
  public BigDecimal totalKm;
  public int finishNum;
  public int cancelNum;
  public int processingNum;
}
