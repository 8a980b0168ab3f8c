/*
 * Links each view field of MasterAppealActivity to its layout view, and clears those links again
 * on unbind. The constructor runs the base binding first, then resolves each id from source with
 * findRequiredViewAsType, which checks that the view exists and casts it to the field's type.
 * unbind undoes this after the base unbind has run.
 */
package com.obnovia.yhservice.activity.master;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.YHButton;

public class MasterAppealActivity_ViewBinding<T extends MasterAppealActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public MasterAppealActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The string argument only names the field in the error raised when the id is missing from the
    // layout or the view has another type. A layout missing any of these seventeen ids therefore
    // fails at bind time, not later when createView or setData touches the field.
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_order_no = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_vin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tv_vin'", TextView.class);
    target.tv_vin_type = finder.findRequiredViewAsType(source, R.id.tv_vin_type, "field 'tv_vin_type'", TextView.class);
    target.tv_customer_name = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_customer_tel = finder.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tv_customer_tel'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_fault_reason = finder.findRequiredViewAsType(source, R.id.tv_fault_reason, "field 'tv_fault_reason'", TextView.class);
    target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_finish_time = finder.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.tv_total_wh = finder.findRequiredViewAsType(source, R.id.tv_total_wh, "field 'tv_total_wh'", TextView.class);
    target.tv_total_km = finder.findRequiredViewAsType(source, R.id.tv_total_km, "field 'tv_total_km'", TextView.class);
    target.edit_appeal_time = finder.findRequiredViewAsType(source, R.id.edit_appeal_time, "field 'edit_appeal_time'", EditText.class);
    target.edit_appeal_km = finder.findRequiredViewAsType(source, R.id.edit_appeal_km, "field 'edit_appeal_km'", EditText.class);
    target.edit_fault_desc = finder.findRequiredViewAsType(source, R.id.edit_fault_desc, "field 'edit_fault_desc'", EditText.class);
    target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", YHButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below are cleared
    // through this reference whatever the base unbind does to its own state.
    MasterAppealActivity target = this.target;

    super.unbind();

    // After this every view field of the activity reads as null, so code that still runs against
    // the activity can no longer reach the old views through it.
    target.tv_user_name = null;
    target.tv_order_no = null;
    target.tv_status = null;
    target.tv_vin = null;
    target.tv_vin_type = null;
    target.tv_customer_name = null;
    target.tv_customer_tel = null;
    target.tv_address = null;
    target.tv_fault_reason = null;
    target.tv_start_time = null;
    target.tv_finish_time = null;
    target.tv_total_wh = null;
    target.tv_total_km = null;
    target.edit_appeal_time = null;
    target.edit_appeal_km = null;
    target.edit_fault_desc = null;
    target.btn_submit = null;
  }
}
