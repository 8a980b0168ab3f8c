/*
 * Wraps android.util.Log at info and debug level, joining the message parts with single spaces:
 * d(TAG, "a", "b") logs "a b".
 */
package com.obnovia.yhservice.util;

import android.util.Log;

/**
 * 日志，多段内容以空格连接
 */
public class LogUtils {

    public static void i(String tag, String... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void d(String tag, String... msgs) {
        Log.d(tag, join(msgs));
    }

    private static String join(String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) sb.append(' ');
            // A null part is appended as the text "null" rather than failing.
            sb.append(msgs[i]);
        }
        return sb.toString();
    }
}
