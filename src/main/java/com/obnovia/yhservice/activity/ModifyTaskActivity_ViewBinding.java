/*
 * Binds the layout views of ModifyTaskActivity into its fields after the base action-bar bindings,
 * and releases them again on unbind.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class ModifyTaskActivity_ViewBinding<T extends ModifyTaskActivity> extends BaseActionBarActivity_ViewBinding<T> {
  /**
   * Each view is looked up by id with findRequiredViewAsType, which fails with the quoted field
   * description if the view is absent or of another type. Every view field that createView uses is
   * set here.
   */
  public ModifyTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.mVinEditText = finder.findRequiredViewAsType(source, R.id.edit_vin, "field 'mVinEditText'", EditText.class);
    target.mCustomerNameEditText = finder.findRequiredViewAsType(source, R.id.edit_customer_name, "field 'mCustomerNameEditText'", EditText.class);
    target.mCustomerTelEditText = finder.findRequiredViewAsType(source, R.id.edit_customer_tel, "field 'mCustomerTelEditText'", EditText.class);
    target.mFaultDescEditText = finder.findRequiredViewAsType(source, R.id.edit_fault_desc, "field 'mFaultDescEditText'", EditText.class);
    target.mVehicleNameEditText = finder.findRequiredViewAsType(source, R.id.edit_vehicle_name, "field 'mVehicleNameEditText'", EditText.class);
    target.mVehicleAddressEditText = finder.findRequiredViewAsType(source, R.id.edit_vehicle_address, "field 'mVehicleAddressEditText'", EditText.class);
    target.mVehicleAddressImageView = finder.findRequiredViewAsType(source, R.id.img_vehicle_address, "field 'mVehicleAddressImageView'", ImageView.class);
    target.mSubmitButton = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitButton'", YHButton.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind runs, so the fields below can still be
    // nulled after it. Nulling them drops the activity's references to its views.
    T target = this.target;
    super.unbind();

    target.actionBar = null;
    target.mVinEditText = null;
    target.mCustomerNameEditText = null;
    target.mCustomerTelEditText = null;
    target.mFaultDescEditText = null;
    target.mVehicleNameEditText = null;
    target.mVehicleAddressEditText = null;
    target.mVehicleAddressImageView = null;
    target.mSubmitButton = null;
  }
}
