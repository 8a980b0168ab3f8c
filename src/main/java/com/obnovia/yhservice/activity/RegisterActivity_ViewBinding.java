/*
 * Connects RegisterActivity's nine view fields, covering name, phone, password and its
 * confirmation, two service station fields, the register button and the login text, to views found
 * by id through the Finder in the constructor. Each lookup is required, so a missing or wrongly
 * typed view raises an error naming the field from its description string. unbind sets every one
 * of those fields and the stored target back to null; the null target then makes any repeated
 * unbind throw IllegalStateException instead of doing nothing.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.editUserName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'editUserName'", EditText.class);
    target.editUserTel = finder.findRequiredViewAsType(source, R.id.edit_tel, "field 'editUserTel'", EditText.class);
    target.editUserPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editUserPassword'", EditText.class);
    target.editConfirmPassword = finder.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    target.editServiceStation = finder.findRequiredViewAsType(source, R.id.edit_service_station, "field 'editServiceStation'", EditText.class);
    target.editStagnationServiceStation = finder.findRequiredViewAsType(source, R.id.edit_stagnation_service_station, "field 'editStagnationServiceStation'", EditText.class);
    target.buttonRegister = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'buttonRegister'", YHButton.class);
    target.textViewLogin = finder.findRequiredViewAsType(source, R.id.text_login, "field 'textViewLogin'", TextView.class);
  }

  /**
   * Fields are cleared before the target, and a null target marks the binding as already released.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.editUserName = null;
    target.editUserTel = null;
    target.editUserPassword = null;
    target.editConfirmPassword = null;
    target.editServiceStation = null;
    target.editStagnationServiceStation = null;
    target.buttonRegister = null;
    target.textViewLogin = null;

    this.target = null;
  }
}
