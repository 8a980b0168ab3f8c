/*
 * Looks up each view field of TaskManagerRepairFragment by resource id inside source and stores it
 * on the fragment, then clears those fields on unbind. Each lookup is required and typed. A
 * missing id, or a view of another class, therefore fails at bind time with the quoted field name
 * instead of failing later inside the fragment.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;

public class TaskManagerRepairFragment_ViewBinding<T extends TaskManagerRepairFragment> implements Unbinder {
  protected T target;

  public TaskManagerRepairFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tstv_all = finder.findRequiredViewAsType(source, R.id.tstv_all, "field 'tstv_all'", TaskStatusTabView.class);
    target.tstv_todo = finder.findRequiredViewAsType(source, R.id.tstv_todo, "field 'tstv_todo'", TaskStatusTabView.class);
    target.tstv_ing = finder.findRequiredViewAsType(source, R.id.tstv_ing, "field 'tstv_ing'", TaskStatusTabView.class);
    target.tstv_finish = finder.findRequiredViewAsType(source, R.id.tstv_finish, "field 'tstv_finish'", TaskStatusTabView.class);
    target.ll_user_select = finder.findRequiredViewAsType(source, R.id.ll_user_select, "field 'll_user_select'", LinearLayout.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.ll_date = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.view_status_pager = finder.findRequiredViewAsType(source, R.id.view_status_pager, "field 'view_status_pager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected: target is cleared at the end, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields drops the fragment's references to views that are going away.
    target.tstv_all = null;
    target.tstv_todo = null;
    target.tstv_ing = null;
    target.tstv_finish = null;
    target.ll_user_select = null;
    target.tv_user = null;
    target.ll_date = null;
    target.tv_date = null;
    target.view_status_pager = null;

    this.target = null;
  }
}
