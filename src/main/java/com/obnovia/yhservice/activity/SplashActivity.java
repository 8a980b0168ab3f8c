/*
 * Picks the first screen at launch. onCreate reads an agreement flag from a private
 * SharedPreferences file: if it is already set it goes straight to openHome, otherwise it shows
 * ProtocolDialog, which stores the flag and calls openHome on agreement or finishes on refusal.
 * openHome is static, so any Activity can reuse the same routing to login, master home or worker
 * home based on the logged-in user and the saved show mode.
 */
package com.obnovia.yhservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.dialog.ProtocolDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.StorageUtils;

/**
 * 启动页：首次启动须同意服务协议，然后按登录状态和保存的显示模式进入对应首页
 */
public class SplashActivity extends BaseActivity {

    /** 站长的 roleType（维修员为 "0"） */
    public static final String ROLE_MASTER = "1";

    /**
     * A preferences file of its own, so this flag lives apart from other stored settings.
     */
    private static final String PREFS_NAME = "yhservice_splash";
    private static final String KEY_PROTOCOL_AGREED = "protocol_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is false, so a fresh install, or cleared app data, shows the dialog.
        if (prefs.getBoolean(KEY_PROTOCOL_AGREED, false)) {
            openHome(this);
            return;
        }
        // 首次启动：同意后记住并继续，不同意则退出应用
        ProtocolDialog protocolDialog = new ProtocolDialog(this);
        protocolDialog.setOnButtonOnclickListener(new ProtocolDialog.OnButtonOnclickListener() {
            @Override
            public void onYesClick() {
                // The flag is written before leaving, so the dialog does not come back on the next
                // launch.
                prefs.edit().putBoolean(KEY_PROTOCOL_AGREED, true).apply();
                openHome(SplashActivity.this);
            }

            @Override
            public void onNoClick() {
                // Nothing is stored on refusal, so the dialog shows again at the next launch.
                finish();
            }
        });
        protocolDialog.show();
    }

    /**
     * 是否站长
     */
    public static boolean isMaster(LoginUserInfo user) {
        // A null user, or a roleType other than "1" (including "0" or null), counts as not master.
        return user != null && ROLE_MASTER.equals(user.roleType);
    }

    /**
     * 未登录进登录页；已登录的站长且保存的显示模式为 MASTER 时进组长首页，否则进维修人员首页。然后关闭 activity。
     */
    public static void openHome(Activity activity) {
        LoginUserInfo user = RunningContext.getsLoginUserInfo();
        Class<?> target;
        if (user == null) {
            target = LoginActivity.class;
        } else if (isMaster(user) && ShowMode.MASTER.getType().equals(StorageUtils.getShowMode())) {
            target = MasterHomeActivity.class;
        } else {
            target = HomeActivity.class;
        }
        activity.startActivity(new Intent(activity, target));
        // Finishing the caller takes it off the back stack, so Back from the home screen does not
        // return to it.
        activity.finish();
    }
}
