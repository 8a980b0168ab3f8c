package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.StationModel;

import java.util.List;

/**
* @Description: This class is 服务站点列表
*/
public class ServiceStationListRes {
  /**
   * Station list response; unlike its siblings it does not implement Serializable.
   */
  public int count;
  public List<StationModel> list;

}
