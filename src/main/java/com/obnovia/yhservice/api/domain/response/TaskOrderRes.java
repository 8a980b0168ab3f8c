/*
 * Serializable response pairing an int count with a list of TaskOrder records.
 */
package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.TaskOrder;

import java.io.Serializable;
import java.util.List;

/**
* @Description: This class is 报修信息
*/
public class TaskOrderRes implements Serializable{
  public int count;
  public List<TaskOrder> list;

}
