package com.obnovia.yhservice.util;

import java.util.List;

/**
 * List 判断
 */
public class ListUtil {

    /**
     * 非 null 且至少有一个元素
     */
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
