/*
 * Binds an AddPartActivity by building an AddPartActivity_ViewBinding, which also serves as the
 * Unbinder that is returned.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPartActivity_ViewBinder implements ViewBinder<AddPartActivity> {
  @Override
  public Unbinder bind(Finder finder, AddPartActivity target, Object source) {
    return new AddPartActivity_ViewBinding<>(target, finder, source);
  }
}
