/*
 * Binds the login screen's phone and password inputs, login button, register link and two protocol
 * text views into LoginActivity's fields in the constructor. Unbind clears those six fields once
 * and then drops the target.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.YHButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.editTextTel = finder.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTextTel'", EditText.class);
    target.editTextPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editTextPassword'", EditText.class);
    target.buttonLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'buttonLogin'", YHButton.class);
    target.textViewRegister = finder.findRequiredViewAsType(source, R.id.text_register, "field 'textViewRegister'", TextView.class);
    // rbProtocol is bound as a plain TextView, so the activity's field must be a TextView or one
    // of its supertypes to accept it.
    target.rbProtocol = finder.findRequiredViewAsType(source, R.id.rb_protocol, "field 'rbProtocol'", TextView.class);
    target.textProtocol = finder.findRequiredViewAsType(source, R.id.text_protocol, "field 'textProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextTel = null;
    target.editTextPassword = null;
    target.buttonLogin = null;
    target.textViewRegister = null;
    target.rbProtocol = null;
    target.textProtocol = null;

    this.target = null;
  }
}
