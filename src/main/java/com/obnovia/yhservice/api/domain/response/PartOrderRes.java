/*
 * Serializable response pairing an int count with a list of PartOrder records; the count is an
 * int, not a long.
 */
package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.PartOrder;

import java.io.Serializable;
import java.util.List;

/**
* @Description: This class is 配件列表接口返回
*/
public class PartOrderRes implements Serializable {
  public int count;
  public List<PartOrder> list;
}
