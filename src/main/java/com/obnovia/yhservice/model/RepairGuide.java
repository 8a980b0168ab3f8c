/*
 * Holds one repair guide entry whose body is located by bodyUrl, with bodyUrlType kept as a free
 * string beside it.
 */
package com.obnovia.yhservice.model;

import java.io.Serializable;

public class RepairGuide implements Serializable {

    public Integer id;
    public String busType;
    public String title;
    public String bodyUrlType;
    public String bodyUrl;
    public String remark;
    public String createTime;
    public String updateTime;
    public String updateBy;

}
