/*
 * Fills TaskManagerFragment's four bound view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;

public class TaskManagerFragment_ViewBinding<T extends TaskManagerFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires its id to exist in source, and the quoted field name is used in the error
   * if it does not. The typed lookups also cast the view to the field's class.
   */
  public TaskManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.v_statusbar = finder.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    target.tv_tab_task = finder.findRequiredViewAsType(source, R.id.tv_tab_task, "field 'tv_tab_task'", TextView.class);
    target.tv_tab_part = finder.findRequiredViewAsType(source, R.id.tv_tab_part, "field 'tv_tab_part'", TextView.class);
    target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_statusbar = null;
    target.tv_tab_task = null;
    target.tv_tab_part = null;
    target.view_pager = null;

    this.target = null;
  }
}
