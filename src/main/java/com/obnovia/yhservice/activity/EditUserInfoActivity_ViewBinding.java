/*
 * Wires the edit-user-info screen's views into an activity's fields and clears them again. The
 * constructor looks up each view id in the source through the Finder and assigns it to the
 * matching target field. unbind later nulls those same fields and drops the target reference, so a
 * binding can be cleared only once.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  public EditUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name labels the error.
    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.newUserTelLL = finder.findRequiredViewAsType(source, R.id.ll_user_tel, "field 'newUserTelLL'", LinearLayout.class);
    target.mNewUserTel = finder.findRequiredViewAsType(source, R.id.edit_new_user_tel, "field 'mNewUserTel'", EditText.class);
    target.newUserPasswordLL = finder.findRequiredViewAsType(source, R.id.ll_user_password, "field 'newUserPasswordLL'", LinearLayout.class);
    target.mNewUserPassword = finder.findRequiredViewAsType(source, R.id.edit_new_password, "field 'mNewUserPassword'", EditText.class);
    target.newUserStationLL = finder.findRequiredViewAsType(source, R.id.ll_user_station, "field 'newUserStationLL'", LinearLayout.class);
    target.mNewUserStation = finder.findRequiredViewAsType(source, R.id.edit_new_station, "field 'mNewUserStation'", EditText.class);
    target.newUserStagnationStationLL = finder.findRequiredViewAsType(source, R.id.ll_new_stagnation_station, "field 'newUserStagnationStationLL'", LinearLayout.class);
    target.mNewUserStagnationStation = finder.findRequiredViewAsType(source, R.id.edit_new_stagnation_station, "field 'mNewUserStagnationStation'", EditText.class);
    target.mSaveButton = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'mSaveButton'", YHButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.newUserTelLL = null;
    target.mNewUserTel = null;
    target.newUserPasswordLL = null;
    target.mNewUserPassword = null;
    target.newUserStationLL = null;
    target.mNewUserStation = null;
    target.newUserStagnationStationLL = null;
    target.mNewUserStagnationStation = null;
    target.mSaveButton = null;

    // Cleared after the fields so the guard above trips on any later call.
    this.target = null;
  }
}
