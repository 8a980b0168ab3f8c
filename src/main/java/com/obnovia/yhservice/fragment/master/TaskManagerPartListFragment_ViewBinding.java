/*
 * Binds TaskManagerPartListFragment's swipe layout and part list from the inflated layout, each
 * through a required typed lookup, and sets both to null on unbind.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class TaskManagerPartListFragment_ViewBinding<T extends TaskManagerPartListFragment> implements Unbinder {
  protected T target;

  public TaskManagerPartListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.part_lv = finder.findRequiredViewAsType(source, R.id.part_lv, "field 'part_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes unbind one-shot, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.part_lv = null;

    this.target = null;
  }
}
