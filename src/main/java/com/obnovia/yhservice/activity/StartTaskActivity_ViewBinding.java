/*
 * Fills the view fields of a StartTaskActivity from a source by resource id, and clears them again
 * on unbind. The constructor looks up each view through the Finder, which fails at bind time when
 * a required id is absent or has the wrong type. unbind then nulls the same fields and drops the
 * target, so it works only once per binding.
 */
package com.obnovia.yhservice.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class StartTaskActivity_ViewBinding<T extends StartTaskActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  public StartTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mActionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", TranslucentActionBar.class);
    target.mTaskNoTV = finder.findRequiredViewAsType(source, R.id.tv_task_no, "field 'mTaskNoTV'", TextView.class);
    target.mVinTV = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'mVinTV'", TextView.class);
    target.mCustomerNameTV = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mCustomerNameTV'", TextView.class);
    target.mCustomerTelTV = finder.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'mCustomerTelTV'", TextView.class);
    target.mFaultDescTV = finder.findRequiredViewAsType(source, R.id.text_fault_desc, "field 'mFaultDescTV'", TextView.class);
    target.mLocaleAddImgView = finder.findRequiredViewAsType(source, R.id.addimg_locale, "field 'mLocaleAddImgView'", AddImgView.class);
    target.mFaultAddImgView = finder.findRequiredViewAsType(source, R.id.addimg_fault, "field 'mFaultAddImgView'", AddImgView.class);

    // The address view and vehicle-address button are required like the rest; edit_address is
    // looked up as a TextView.
    target.edit_address = finder.findRequiredViewAsType(source,
            R.id.edit_address, "field 'edit_address'", TextView.class);
    target.img_vehicle_address = finder.findRequiredViewAsType(source,
            R.id.img_vehicle_address, "field 'img_vehicle_address'", Button.class);

    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", YHButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionBar = null;
    target.mTaskNoTV = null;
    target.mVinTV = null;
    target.mCustomerNameTV = null;
    target.mCustomerTelTV = null;
    target.mFaultDescTV = null;
    target.mLocaleAddImgView = null;
    target.mFaultAddImgView = null;
    target.edit_address = null;
    target.img_vehicle_address = null;
    target.mSubmitBtn = null;

    // Dropping the reference releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
