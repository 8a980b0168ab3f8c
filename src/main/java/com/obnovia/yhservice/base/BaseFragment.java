/*
 * Base Fragment that caches its host Activity as mContext in onCreate. It offers shared helpers:
 * reading the status bar height and applying a height to a view, finishing the host, a location
 * check that shows a toast when no location is known, and a confirmation dialog with cancel and
 * confirm buttons.
 */
package com.obnovia.yhservice.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.util.ToastUtils;

/**
 * @类描述: Fragment的基类
 */

public class BaseFragment extends Fragment {

  protected Context mContext;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // finish relies on this value, so a call to finish before onCreate reaches Activity.finish on
    // null and throws a NullPointerException.
    mContext = getActivity();
  }

  /**
   * 用于改变ActionBar的高度
   */
  public void setStatusBarHeight(View view, int height) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = height;
    view.setLayoutParams(layoutParams);
  }

  /**
   * 获得状态栏的高度
   */
  public int getStatusBarHeight() {
    if (getSystemVersion() >= Build.VERSION_CODES.KITKAT) {
      int result = 0;
      // Looks up the platform status_bar_height dimension by name. An id of 0 means it was not
      // found, and the method then returns 0 instead of reading the resource.
      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        result = getResources().getDimensionPixelSize(resourceId);
      }
      return result;
    } else {
      return 0;
    }
  }

  /**
   * 获取当前Android API版本
   */
  public static int getSystemVersion() {
    return Build.VERSION.SDK_INT;
  }

  public void finish() {
    if (mContext instanceof BaseActivity) {
      ((BaseActivity) mContext).finish();
    } else {
      ((Activity) mContext).finish();
    }
  }

  protected boolean checkLocation() {
    // Returns false and shows a toast when RunningContext has no location, and callers should
    // abandon their action when they get false.
    if (RunningContext.getLocation() == null) {
      ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
      return false;
    }
    return true;
  }

  /**
   * 显示一个简易的Dialog
   */
  public void showDialog(String message, DialogInterface.OnClickListener positiveListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(message);
    builder.setNegativeButton("取消", null);
    builder.setPositiveButton("确定", positiveListener);
    builder.show();
  }

}
