/*
 * Binds a PickPartActivity by returning a new PickPartActivity_ViewBinding, which performs the
 * lookups and also serves as the Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PickPartActivity_ViewBinder implements ViewBinder<PickPartActivity> {
  @Override
  public Unbinder bind(Finder finder, PickPartActivity target, Object source) {
    return new PickPartActivity_ViewBinding<>(target, finder, source);
  }
}
