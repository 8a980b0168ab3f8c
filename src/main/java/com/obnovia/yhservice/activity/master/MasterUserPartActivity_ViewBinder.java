/*
 * Creates the view binding for a MasterUserPartActivity and returns it as the Unbinder used to
 * release those views later.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterUserPartActivity_ViewBinder implements ViewBinder<MasterUserPartActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterUserPartActivity target, Object source) {
    return new MasterUserPartActivity_ViewBinding<>(target, finder, source);
  }
}
