/*
 * Populates AddTaskActivity's form views: VIN, customer name and phone, fault description, vehicle
 * name and address, an address image and the submit button. Each is found by resource id in
 * source, checked against its expected type and assigned to the matching field. The superclass
 * constructor binds the shared fields first. unbind releases the views by nulling every field this
 * class set.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class AddTaskActivity_ViewBinding<T extends AddTaskActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public AddTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required, so a layout without one of these ids fails at bind time rather than
    // leaving a null field. The quoted text names the field in that error.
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
    // The target is held locally before super.unbind(), so the fields below can still be cleared
    // whatever the superclass does with its own reference.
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
