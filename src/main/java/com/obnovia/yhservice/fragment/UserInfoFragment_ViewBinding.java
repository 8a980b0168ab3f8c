/*
 * Wires fifteen views from the user-info layout into the fragment's fields and later clears them.
 * The constructor does all lookups once, against the given source, and keeps the fragment as
 * target. unbind nulls the same fields and then drops the target, so each instance can be unbound
 * only once.
 */
package com.obnovia.yhservice.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.YHButton;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; its null state is what marks the bindings
   * as already cleared.
   */
  protected T target;

  public UserInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: the id must exist in the source and the view must be of
    // the given class, and the quoted field name only labels the error when it is not.
    target.mSwitchMaster = finder.findRequiredViewAsType(source, R.id.ll_switch_master, "field 'mSwitchMaster'", LinearLayout.class);
    target.mUserNameLL = finder.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mUserNameLL'", LinearLayout.class);
    target.mUserNameTV = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTV'", TextView.class);
    target.mUserTelLL = finder.findRequiredViewAsType(source, R.id.ll_user_tel, "field 'mUserTelLL'", LinearLayout.class);
    target.mUserTelTV = finder.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'mUserTelTV'", TextView.class);
    target.mUserPasswordLL = finder.findRequiredViewAsType(source, R.id.ll_user_password, "field 'mUserPasswordLL'", LinearLayout.class);
    target.mUserStationLL = finder.findRequiredViewAsType(source, R.id.ll_user_station, "field 'mUserStationLL'", LinearLayout.class);
    target.mUserStationTV = finder.findRequiredViewAsType(source, R.id.tv_user_station, "field 'mUserStationTV'", TextView.class);
    target.mUserStagnationStationLL = finder.findRequiredViewAsType(source, R.id.ll_user_stagnation_station, "field 'mUserStagnationStationLL'", LinearLayout.class);
    target.mUserStagnationStationTV = finder.findRequiredViewAsType(source, R.id.tv_user_stagnation_station, "field 'mUserStagnationStationTV'", TextView.class);
    target.mAppVersionLL = finder.findRequiredViewAsType(source, R.id.ll_app_version, "field 'mAppVersionLL'", LinearLayout.class);
    target.mAppVersionTV = finder.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mAppVersionTV'", TextView.class);
    target.mProtocolLL = finder.findRequiredViewAsType(source, R.id.ll_protocol, "field 'mProtocolLL'", LinearLayout.class);
    target.mDebugLL = finder.findRequiredViewAsType(source, R.id.ll_debug, "field 'mDebugLL'", LinearLayout.class);
    target.mLoginOutBT = finder.findRequiredViewAsType(source, R.id.btn_login_out, "field 'mLoginOutBT'", YHButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with target already null and throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment drop its references to the old view tree.
    target.mSwitchMaster = null;
    target.mUserNameLL = null;
    target.mUserNameTV = null;
    target.mUserTelLL = null;
    target.mUserTelTV = null;
    target.mUserPasswordLL = null;
    target.mUserStationLL = null;
    target.mUserStationTV = null;
    target.mUserStagnationStationLL = null;
    target.mUserStagnationStationTV = null;
    target.mAppVersionLL = null;
    target.mAppVersionTV = null;
    target.mProtocolLL = null;
    target.mDebugLL = null;
    target.mLoginOutBT = null;

    // Cleared last, after the fields, so the guard above only trips on a later call.
    this.target = null;
  }
}
