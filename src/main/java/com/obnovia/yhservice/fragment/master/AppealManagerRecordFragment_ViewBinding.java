/*
 * Looks up the fragment's swipe layout, list and search box in the source and stores them in the
 * fragment's fields; unbind later nulls those fields and drops the target.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class AppealManagerRecordFragment_ViewBinding<T extends AppealManagerRecordFragment> implements Unbinder {
  protected T target;

  public AppealManagerRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.task_lv = finder.findRequiredViewAsType(source, R.id.task_lv, "field 'task_lv'", ListView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.task_lv = null;
    target.editText = null;

    this.target = null;
  }
}
