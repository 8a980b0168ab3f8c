/*
 * Static date helpers. formatDate builds a new SimpleDateFormat on each call, so callers on
 * different threads never share one formatter.
 */
package com.obnovia.yhservice.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按 pattern 格式化日期；数字固定为西文，文件名和发给服务器的时间不随设备语言变化
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * 当前年份，四位数字
     */
    public static String getCurrentYear() {
        // Read from the device's default calendar and time zone.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
