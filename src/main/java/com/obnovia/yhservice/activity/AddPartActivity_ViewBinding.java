/*
 * Finds each view that AddPartActivity needs by its resource id in source, checks that it has the
 * expected type and stores it on the activity's field. The base class binds the shared fields
 * first. unbind clears these fields again.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class AddPartActivity_ViewBinding<T extends AddPartActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public AddPartActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The quoted text names the field in Butter Knife's error when the view is missing or has
    // another type.
    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.mTypeRL = finder.findRequiredViewAsType(source, R.id.rv_type, "field 'mTypeRL'", RelativeLayout.class);
    target.mTypeEditText = finder.findRequiredViewAsType(source, R.id.edit_type, "field 'mTypeEditText'", EditText.class);
    target.mVinEditText = finder.findRequiredViewAsType(source, R.id.edit_vin, "field 'mVinEditText'", EditText.class);
    target.mPartNameEditText = finder.findRequiredViewAsType(source, R.id.edit_part_name, "field 'mPartNameEditText'", EditText.class);
    target.mSubmitButton = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitButton'", YHButton.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields below can still be nulled
    // whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.actionBar = null;
    target.mTypeRL = null;
    target.mTypeEditText = null;
    target.mVinEditText = null;
    target.mPartNameEditText = null;
    target.mSubmitButton = null;
  }
}
