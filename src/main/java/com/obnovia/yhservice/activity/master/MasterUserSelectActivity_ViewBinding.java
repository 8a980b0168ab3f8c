/*
 * Assigns MasterUserSelectActivity's action bar and list view from the layout after the base
 * binding has run, and clears them again in unbind. findRequiredViewAsType fails if an id is
 * missing or has another view type.
 */
package com.obnovia.yhservice.activity.master;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.TranslucentActionBar;

public class MasterUserSelectActivity_ViewBinding<T extends MasterUserSelectActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public MasterUserSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.mLV = finder.findRequiredViewAsType(source, R.id.lv, "field 'mLV'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.actionBar = null;
    target.mLV = null;
  }
}
