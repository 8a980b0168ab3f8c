/*
 * Looks up each required view by id in the source through the Finder and stores it in the matching
 * PickPartActivity field, all in the constructor. The description string names the field in the
 * error that Finder raises when a view is missing or has the wrong type. unbind nulls the same
 * seven fields and then the target, so a second call throws IllegalStateException.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

public class PickPartActivity_ViewBinding<T extends PickPartActivity> implements Unbinder {
  protected T target;

  public PickPartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mActionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", TranslucentActionBar.class);
    target.mPartNoTV = finder.findRequiredViewAsType(source, R.id.tv_part_no, "field 'mPartNoTV'", TextView.class);
    target.mPartTypeTV = finder.findRequiredViewAsType(source, R.id.tv_part_type, "field 'mPartTypeTV'", TextView.class);
    target.mVinTV = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'mVinTV'", TextView.class);
    target.mPartNameET = finder.findRequiredViewAsType(source, R.id.edit_part_name, "field 'mPartNameET'", EditText.class);
    target.mPickAddImgView = finder.findRequiredViewAsType(source, R.id.addimg_pick, "field 'mPickAddImgView'", AddImgView.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", YHButton.class);
  }

  /**
   * The target is cleared last and is what the guard tests, so only the first unbind clears the
   * fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionBar = null;
    target.mPartNoTV = null;
    target.mPartTypeTV = null;
    target.mVinTV = null;
    target.mPartNameET = null;
    target.mPickAddImgView = null;
    target.mSubmitBtn = null;

    this.target = null;
  }
}
