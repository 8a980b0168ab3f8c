/*
 * Creates the view binding for a MasterUserPartDetailActivity and returns it as the Unbinder used
 * to release those views later.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterUserPartDetailActivity_ViewBinder implements ViewBinder<MasterUserPartDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterUserPartDetailActivity target, Object source) {
    return new MasterUserPartDetailActivity_ViewBinding<>(target, finder, source);
  }
}
