/*
 * Fills the view fields of an EndTaskActivity from its layout and later clears them again. The
 * constructor looks up each of thirteen views by resource id in source through the Finder, casts
 * it to the field's type and assigns it to the activity. unbind sets the same thirteen fields to
 * null. Each instance serves one binding: unbind follows construction and may succeed only once.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class EndTaskActivity_ViewBinding<T extends EndTaskActivity> implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as already cleared.
   */
  protected T target;

  public EndTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, the description
    // string names the field in Butter Knife's error, and the whole binding fails at that point.
    target.mActionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", TranslucentActionBar.class);
    target.mTaskNoTV = finder.findRequiredViewAsType(source, R.id.tv_task_no, "field 'mTaskNoTV'", TextView.class);
    target.mVinTV = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'mVinTV'", TextView.class);
    target.mCustomerNameTV = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mCustomerNameTV'", TextView.class);
    target.mCustomerTelTV = finder.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'mCustomerTelTV'", TextView.class);
    target.mFaultDescTV = finder.findRequiredViewAsType(source, R.id.text_fault_desc, "field 'mFaultDescTV'", TextView.class);
    target.mFaultTypeLL = finder.findRequiredViewAsType(source, R.id.ll_fault_type, "field 'mFaultTypeLL'", LinearLayout.class);
    target.mFaultTypeEV = finder.findRequiredViewAsType(source, R.id.et_fault_type, "field 'mFaultTypeEV'", EditText.class);
    target.mFaultReasonEV = finder.findRequiredViewAsType(source, R.id.edit_fault_reason, "field 'mFaultReasonEV'", EditText.class);
    target.mPartsEV = finder.findRequiredViewAsType(source, R.id.edit_parts, "field 'mPartsEV'", EditText.class);
    target.mLocalAddImg = finder.findRequiredViewAsType(source, R.id.addimg_locale, "field 'mLocalAddImg'", AddImgView.class);
    target.mPartsAddImg = finder.findRequiredViewAsType(source, R.id.addimg_parts, "field 'mPartsAddImg'", AddImgView.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", YHButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer holds references to its views once
    // unbind has run.
    target.mActionBar = null;
    target.mTaskNoTV = null;
    target.mVinTV = null;
    target.mCustomerNameTV = null;
    target.mCustomerTelTV = null;
    target.mFaultDescTV = null;
    target.mFaultTypeLL = null;
    target.mFaultTypeEV = null;
    target.mFaultReasonEV = null;
    target.mPartsEV = null;
    target.mLocalAddImg = null;
    target.mPartsAddImg = null;
    target.mSubmitBtn = null;

    // Clearing target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
