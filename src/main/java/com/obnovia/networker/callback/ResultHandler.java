package com.obnovia.networker.callback;

import android.util.Log;

/**
 * Receives the result of one ApiModel call, always on the main thread and in this order:
 * onStart, then onSuccess or onFailed, then onFinish.
 */
public abstract class ResultHandler<T> {

    private static final String TAG = "ResultHandler";

    /** Called before the request is sent. */
    public void onStart() {
    }

    /** The server answered SUCCESS_CODE; data is null for Void or when the server sent none. */
    protected void onSuccess(T data) {
    }

    /**
     * The call failed: code is the server's code, or ResultCode.NET_WORK_FAILED when the server
     * could not be reached; message is readable. Shows nothing, only logs.
     */
    protected void onFailed(String code, String message) {
        Log.w(TAG, "onFailed: " + code + " " + message);
    }

    /** Called last, after onSuccess or onFailed. */
    public void onFinish() {
    }
}
