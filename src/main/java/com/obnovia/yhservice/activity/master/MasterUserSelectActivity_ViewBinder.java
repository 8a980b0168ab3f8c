/*
 * Butterknife entry point: bind builds a MasterUserSelectActivity_ViewBinding for the activity and
 * returns it as the Unbinder.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterUserSelectActivity_ViewBinder implements ViewBinder<MasterUserSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterUserSelectActivity target, Object source) {
    return new MasterUserSelectActivity_ViewBinding<>(target, finder, source);
  }
}
