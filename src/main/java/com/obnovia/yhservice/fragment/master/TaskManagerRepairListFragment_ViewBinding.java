/*
 * Binds the swipe refresh container (id swipe_layout) and the task list view of
 * TaskManagerRepairListFragment by id, failing at bind time if either is missing or of another
 * type, and nulls both on unbind.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class TaskManagerRepairListFragment_ViewBinding<T extends TaskManagerRepairListFragment> implements Unbinder {
  protected T target;

  public TaskManagerRepairListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.task_lv = finder.findRequiredViewAsType(source, R.id.task_lv, "field 'task_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.swipeRefreshLayout = null;
    target.task_lv = null;

    this.target = null;
  }
}
