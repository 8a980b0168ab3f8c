/*
 * Wires TaskDetailsActivity's action bar, task and customer text fields, fault text fields, part
 * text and four task images to views found in the source. Unbind nulls them all, so the activity
 * stops holding its views. Each lookup names its field in the message, so a missing view can be
 * traced to it.
 */
package com.obnovia.yhservice.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;

public class TaskDetailsActivity_ViewBinding<T extends TaskDetailsActivity> implements Unbinder {
  protected T target;

  public TaskDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, so the layout must contain all thirteen views.
    target.mActionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", TranslucentActionBar.class);
    target.mTaskNoTV = finder.findRequiredViewAsType(source, R.id.tv_task_no, "field 'mTaskNoTV'", TextView.class);
    target.mVinTV = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'mVinTV'", TextView.class);
    target.mCustomerNameTV = finder.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mCustomerNameTV'", TextView.class);
    target.mCustomerTelTV = finder.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'mCustomerTelTV'", TextView.class);
    target.mFaultDescTV = finder.findRequiredViewAsType(source, R.id.text_fault_desc, "field 'mFaultDescTV'", TextView.class);
    target.mFaultTypeTV = finder.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'mFaultTypeTV'", TextView.class);
    target.mFaultReasonTV = finder.findRequiredViewAsType(source, R.id.tv_fault_reason, "field 'mFaultReasonTV'", TextView.class);
    target.mPartTV = finder.findRequiredViewAsType(source, R.id.tv_part, "field 'mPartTV'", TextView.class);
    // Two images are for the task's start and two for its end; ids and field names pair up by
    // number.
    target.mStartImg1 = finder.findRequiredViewAsType(source, R.id.start_task_img1, "field 'mStartImg1'", ImageView.class);
    target.mStartImg2 = finder.findRequiredViewAsType(source, R.id.start_task_img2, "field 'mStartImg2'", ImageView.class);
    target.mEndImg1 = finder.findRequiredViewAsType(source, R.id.end_task_img1, "field 'mEndImg1'", ImageView.class);
    target.mEndImg2 = finder.findRequiredViewAsType(source, R.id.end_task_img2, "field 'mEndImg2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionBar = null;
    target.mTaskNoTV = null;
    target.mVinTV = null;
    target.mCustomerNameTV = null;
    target.mCustomerTelTV = null;
    target.mFaultDescTV = null;
    target.mFaultTypeTV = null;
    target.mFaultReasonTV = null;
    target.mPartTV = null;
    target.mStartImg1 = null;
    target.mStartImg2 = null;
    target.mEndImg1 = null;
    target.mEndImg2 = null;

    // Dropping the reference means this Unbinder no longer keeps the activity reachable.
    this.target = null;
  }
}
