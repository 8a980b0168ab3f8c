/*
 * Small static helpers. validParams fails on a null or empty string and passes when no arguments
 * are given. getFormatValue formats a string resource through the application context.
 */
package com.obnovia.yhservice.util;

import android.text.TextUtils;

import com.obnovia.yhservice.RunningContext;

/**
 * 通用小工具
 */
public class YHUtils {

    /**
     * 所有参数都非空时返回 true，任一为 null 或空串返回 false
     */
    public static boolean validParams(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return false;
        }
        return true;
    }

    /**
     * 用应用 Context 取字符串资源并按参数格式化
     */
    public static String getFormatValue(int resId, Object... args) {
        // Works without a local Context, but needs RunningContext.sAppContext to be set.
        return String.format(RunningContext.sAppContext.getString(resId), args);
    }
}
