/*
 * Assigns EmployFragment's four view fields from the inflated layout and clears them again on
 * unbind. Each view is looked up by id with findRequiredView or findRequiredViewAsType, which
 * throw when the id is absent or has another type, so the layout must contain all four ids.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class EmployFragment_ViewBinding<T extends EmployFragment> implements Unbinder {
  protected T target;

  public EmployFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.v_statusbar = finder.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    target.ll_switch_master = finder.findRequiredViewAsType(source, R.id.ll_switch_master, "field 'll_switch_master'", LinearLayout.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.employLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'employLV'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind reaches this check and throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_statusbar = null;
    target.ll_switch_master = null;
    target.swipeRefreshLayout = null;
    target.employLV = null;

    this.target = null;
  }
}
