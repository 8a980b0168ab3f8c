/*
 * Response body holding an int count and a list of AppealOrder records.
 */
package com.obnovia.yhservice.api.domain.response;

import com.obnovia.yhservice.model.AppealOrder;

import java.io.Serializable;
import java.util.List;

public class AppealOrderRes implements Serializable {

    public int count;
    public List<AppealOrder> list;

}
