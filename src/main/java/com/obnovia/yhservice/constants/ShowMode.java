/*
 * Two home-screen modes, each tied to its stored code: getType gives "1" for SERVICE and "2" for
 * MASTER.
 */
package com.obnovia.yhservice.constants;

/**
 * 首页显示模式：服务人员模式或组长模式，getType() 为 StorageUtils 保存的值
 */
public enum ShowMode {
    SERVICE("1"),
    MASTER("2");

    private final String type;

    ShowMode(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
