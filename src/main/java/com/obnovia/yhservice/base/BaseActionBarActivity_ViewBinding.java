/*
 * Binds and releases the action bar view of a BaseActionBarActivity. The constructor sets
 * target.actionBar, and unbind clears that field and the stored target, so unbind may run only
 * once.
 */
package com.obnovia.yhservice.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;

// Generated code from Butter Knife. Do not modify!
public class BaseActionBarActivity_ViewBinding<T extends BaseActionBarActivity> implements Unbinder {
  protected T target;
  public BaseActionBarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.action_bar is missing or is not a
    // TranslucentActionBar, naming the field in its message.
    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;

    this.target = null;
  }
}
