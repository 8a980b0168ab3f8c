/*
 * Creates the view binding for a MasterHomeActivity and returns it as the Unbinder that later
 * clears those views.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterHomeActivity_ViewBinder implements ViewBinder<MasterHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, MasterHomeActivity target, Object source) {
    return new MasterHomeActivity_ViewBinding<>(target, finder, source);
  }
}
