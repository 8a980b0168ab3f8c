/*
 * Fills the activity's ten view fields from its layout and later clears them. The constructor
 * looks up each view by id and expected class. unbind resets every field to null and drops the
 * target, so a second unbind call fails.
 */
package com.obnovia.yhservice.activity.master;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;

public class MasterHomeActivity_ViewBinding<T extends MasterHomeActivity> implements Unbinder {
  protected T target;

  public MasterHomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view is not of the given class, so a layout change that drops an id breaks at bind time
    // rather than at first use.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabStatistic = finder.findRequiredViewAsType(source, R.id.tab_statistic, "field 'tabStatistic'", LinearLayout.class);
    target.tabStatisticImg = finder.findRequiredViewAsType(source, R.id.tab_statistic_img, "field 'tabStatisticImg'", ImageView.class);
    target.tabStatisticText = finder.findRequiredViewAsType(source, R.id.tab_statistic_text, "field 'tabStatisticText'", TextView.class);
    target.tabTask = finder.findRequiredViewAsType(source, R.id.tab_task, "field 'tabTask'", LinearLayout.class);
    target.tabTaskImg = finder.findRequiredViewAsType(source, R.id.tab_task_img, "field 'tabTaskImg'", ImageView.class);
    target.tabTaskText = finder.findRequiredViewAsType(source, R.id.tab_task_text, "field 'tabTaskText'", TextView.class);
    target.tabEmployee = finder.findRequiredViewAsType(source, R.id.tab_employee, "field 'tabEmployee'", LinearLayout.class);
    target.tabEmployeeImg = finder.findRequiredViewAsType(source, R.id.tab_employee_img, "field 'tabEmployeeImg'", ImageView.class);
    target.tabEmployeeText = finder.findRequiredViewAsType(source, R.id.tab_employee_text, "field 'tabEmployeeText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabStatistic = null;
    target.tabStatisticImg = null;
    target.tabStatisticText = null;
    target.tabTask = null;
    target.tabTaskImg = null;
    target.tabTaskText = null;
    target.tabEmployee = null;
    target.tabEmployeeImg = null;
    target.tabEmployeeText = null;

    // Cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
