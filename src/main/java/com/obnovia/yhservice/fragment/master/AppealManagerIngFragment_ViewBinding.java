/*
 * Binds the swipe layout, list and search box of AppealManagerIngFragment by id on construction
 * and nulls them on unbind; a second unbind throws because target is already cleared.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class AppealManagerIngFragment_ViewBinding<T extends AppealManagerIngFragment> implements Unbinder {
  protected T target;

  public AppealManagerIngFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must be present in the source with the matching view type, or binding fails.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.task_lv = finder.findRequiredViewAsType(source, R.id.task_lv, "field 'task_lv'", ListView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.task_lv = null;
    target.editText = null;

    // Cleared after the fields, so only a later call trips the guard.
    this.target = null;
  }
}
