/*
 * Serializable response pairing an int count with a list of TaskOrder records, the same shape as
 * TaskOrderRes.
 */
package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.TaskOrder;

import java.io.Serializable;
import java.util.List;

/**
* @Description: This class is 历史报修记录
*/
public class TaskRecordRes implements Serializable{

  public int count;
  public List<TaskOrder> list;

}
