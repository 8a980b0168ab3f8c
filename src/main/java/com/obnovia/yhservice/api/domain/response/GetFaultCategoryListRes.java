/*
 * Serializable response carrying only a list of FaultCategory entries, without any count.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;
import java.util.List;

public class GetFaultCategoryListRes implements Serializable {

    public List<FaultCategory> list;

}
