/*
 * Serializable response with a long count and a list of ServiceUserDetail rows.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.util.List;

public class ServiceUserDetailList implements Serializable {
  public long count;
  public List<ServiceUserDetail> list;


}
