/*
 * Plain holder for one fault category's id, name and description.
 */
package com.obnovia.yhservice.api.domain.response;

public class FaultCategory {

    public Integer id;

    public String faultCategoryDesc;

    public String faultCategoryName;


}
