/*
 * Wires a PartOrderFragment's swipe layout and list view from the inflated source by resource id,
 * and later clears them. The constructor fills both fields; unbind nulls them and the stored
 * target, so a second unbind throws instead of running again.
 */
package com.obnovia.yhservice.fragment;

import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;

public class PartOrderFragment_ViewBinding<T extends PartOrderFragment> implements Unbinder {
  protected T target;

  public PartOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPartLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'mPartLV'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mPartLV = null;

    this.target = null;
  }
}
