/*
 * Common base for all activities. It reads the status bar height from system resources and routes
 * location-permission checks and results through RunningContext, starting location once a grant
 * arrives.
 */
package com.obnovia.yhservice.base;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovia.yhservice.RunningContext;

/**
 * @类描述: Activity的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 获得状态栏的高度（px），API 19 以下为 0
     */
    public int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int result = 0;
            // The height is looked up by name among the framework dimens. An id of 0 means the
            // platform has no such resource, and the method then returns 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 0;
    }

    /**
     * 定位权限是否已开启；未开启时发起申请并返回 false
     */
    public boolean openLocationPermission() {
        // The true flag makes RunningContext ask for the permission when it is missing.
        return RunningContext.checkLocationPermission(this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限刚被授予时开始定位
        if (requestCode == RunningContext.LOCATION_REQUEST_CODE) {
            // A single granted entry is enough to start location, for instance when two
            // permissions were requested and only one was granted. The break keeps location from
            // starting twice when both are granted.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    RunningContext.startLocation(this, false);
                    break;
                }
            }
        }
    }
}
