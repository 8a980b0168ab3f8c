/*
 * Keeps the home display mode in a private SharedPreferences file. setShowMode writes with apply,
 * so the disk write is asynchronous, but getShowMode in the same process sees the value at once.
 */
package com.obnovia.yhservice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.constants.ShowMode;

/**
 * 本地存储（SharedPreferences）
 */
public class StorageUtils {

    private static final String PREFS_NAME = "yhservice_storage";
    private static final String KEY_SHOW_MODE = "show_mode";

    /**
     * 保存首页显示模式，取值为 ShowMode.getType()
     */
    public static void setShowMode(String showMode) {
        getPrefs().edit().putString(KEY_SHOW_MODE, showMode).apply();
    }

    /**
     * 已保存的首页显示模式（ShowMode.getType() 的值），从未保存过时为 null
     *
     * @see ShowMode
     */
    public static String getShowMode() {
        return getPrefs().getString(KEY_SHOW_MODE, null);
    }

    private static SharedPreferences getPrefs() {
        // RunningContext.sAppContext must be set before any call; the preferences are looked up
        // again on every call.
        return RunningContext.sAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
