/*
 * Serializable totals record: BigDecimal totalKm and totalWh plus finished, cancelled and
 * processing counters, defaulting to zero.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* @Description: 任务统计
*/
public class GetStationTaskTotalRes implements Serializable {
  public BigDecimal totalKm;
  public BigDecimal totalWh;
  public int finishNum;
  public int cancelNum;
  public int processingNum;
}
