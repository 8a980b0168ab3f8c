/*
 * Finds the refresh layout and list view by id in source, assigns them to GuideListFragment's
 * fields on construction, and nulls both in unbind.
 */
package com.obnovia.yhservice.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class GuideListFragment_ViewBinding<T extends GuideListFragment> implements Unbinder {
  protected T target;

  public GuideListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.guide_lv = finder.findRequiredViewAsType(source, R.id.guide_lv, "field 'guide_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.guide_lv = null;

    this.target = null;
  }
}
