/*
 * Finds RecordRepairFragment's swipe layout and list by resource id in the source and assigns
 * them; unbind nulls both and the stored target, after which a second unbind throws. The lookups
 * are required and typed, so a missing view or a wrong class fails at bind time.
 */
package com.obnovia.yhservice.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class RecordRepairFragment_ViewBinding<T extends RecordRepairFragment> implements Unbinder {
  protected T target;

  public RecordRepairFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.mRecordLV = finder.findRequiredViewAsType(source, R.id.lv_record, "field 'mRecordLV'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.mRecordLV = null;

    this.target = null;
  }
}
