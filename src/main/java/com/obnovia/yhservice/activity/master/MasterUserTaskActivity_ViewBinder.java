/*
 * Butterknife entry point: bind creates a MasterUserTaskActivity_ViewBinding for the activity and
 * returns it as the Unbinder.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterUserTaskActivity_ViewBinder implements ViewBinder<MasterUserTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterUserTaskActivity target, Object source) {
    return new MasterUserTaskActivity_ViewBinding<>(target, finder, source);
  }
}
