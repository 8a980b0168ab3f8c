/*
 * Stores the application Context in RunningContext when the process starts, so its static helpers
 * can use it.
 */
package com.obnovia.yhservice;

import android.app.Application;

/**
 * 应用入口：保存应用 Context 供全局使用。
 */
public class YHApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RunningContext.sAppContext = getApplicationContext();
    }
}
