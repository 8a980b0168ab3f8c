package com.obnovia.networker.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obnovia.networker.coverter.ResultException;
import com.obnovia.yhservice.RunningContext;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a retrofit result to a ResultHandler on the main thread. Retrofit's own callback
 * executor is not the main thread everywhere (not under Robolectric), so results are posted here.
 */
public final class ResultCallback<T> implements Callback<T> {

    private static final String NET_WORK_FAILED_MESSAGE = "网络连接失败，请检查网络";

    private final ResultHandler<T> mHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ResultCallback(ResultHandler<T> handler) {
        this.mHandler = handler;
    }

    /** Runs onStart: at once when called on the main thread, else posted there. */
    public void start() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler.onStart();
        } else {
            mMainHandler.post(mHandler::onStart);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T data = response.body();
            mMainHandler.post(() -> {
                mHandler.onSuccess(data);
                mHandler.onFinish();
            });
        } else {
            failed(ResultCode.SYS_ERROR_CODE, "服务器异常（" + response.code() + "），请稍后重试");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof ResultException) {
            String message = t.getMessage();
            failed(((ResultException) t).getCode(), TextUtils.isEmpty(message) ? "请求失败" : message);
        } else if (t instanceof IOException) {
            failed(ResultCode.NET_WORK_FAILED, NET_WORK_FAILED_MESSAGE);
        } else {
            failed(ResultCode.SYS_ERROR_CODE, "数据解析失败");
        }
    }

    private void failed(String code, String message) {
        mMainHandler.post(() -> {
            // The login is no longer valid: clear it so the next screen asks to log in again.
            if (ResultCode.UN_LOGIN_CODE.equals(code)) {
                RunningContext.setsLoginUserInfo(null);
            }
            mHandler.onFailed(code, message);
            mHandler.onFinish();
        });
    }
}
