/*
 * Fills three view fields of a TaskOrderFragment from the given source when constructed, then
 * nulls them on unbind; unbind may run only once per binding.
 */
package com.obnovia.yhservice.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;

public class TaskOrderFragment_ViewBinding<T extends TaskOrderFragment> implements Unbinder {
  protected T target;

  public TaskOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or mistyped view throws, with the quoted field
    // description naming the culprit.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTaskLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'mTaskLV'", ListView.class);
    target.mSearchLL = finder.findRequiredViewAsType(source, R.id.lv_search, "field 'mSearchLL'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mTaskLV = null;
    target.mSearchLL = null;

    // Dropping the target releases the fragment and arms the already-cleared check.
    this.target = null;
  }
}
