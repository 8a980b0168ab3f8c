/*
 * Assigns MasterUserTaskActivity's swipe layout and list view from the layout after the base
 * binding has run, and clears them in unbind. findRequiredViewAsType fails if either id is missing
 * or has another view type.
 */
package com.obnovia.yhservice.activity.master;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class MasterUserTaskActivity_ViewBinding<T extends MasterUserTaskActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public MasterUserTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.mLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'mLV'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is held locally before super.unbind, so its fields can still be cleared once the
    // base class has run.
    T target = this.target;
    super.unbind();

    target.swipeRefreshLayout = null;
    target.mLV = null;
  }
}
