/*
 * Binds the swipe layout and list view on top of the base action-bar bindings, which the super
 * constructor sets first.
 */
package com.obnovia.yhservice.activity.master;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.SwipeRefreshView;

public class MasterUserPartActivity_ViewBinding<T extends MasterUserPartActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public MasterUserPartActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.mLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'mLV'", ListView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference before super.unbind(), which may clear the stored target, so the two
    // fields can still be reset afterwards.
    T target = this.target;
    super.unbind();

    target.swipeRefreshLayout = null;
    target.mLV = null;
  }
}
