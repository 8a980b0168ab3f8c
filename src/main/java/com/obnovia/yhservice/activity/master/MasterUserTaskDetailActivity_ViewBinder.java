/*
 * Butterknife entry point: bind creates a MasterUserTaskDetailActivity_ViewBinding for the
 * activity and returns it as the Unbinder.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterUserTaskDetailActivity_ViewBinder implements ViewBinder<MasterUserTaskDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterUserTaskDetailActivity target, Object source) {
    return new MasterUserTaskDetailActivity_ViewBinding<>(target, finder, source);
  }
}
