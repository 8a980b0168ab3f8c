/*
 * Serializable response pairing an int count with a list of RepairGuide records for display.
 */
package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.RepairGuide;

import java.io.Serializable;
import java.util.List;

/**
* @Description: This class is 维修指南
*/
public class RepairGuideRes implements Serializable {
  public int count;
  public List<RepairGuide> list;

}
