/*
 * Factory that ButterKnife calls to bind ModifyTaskActivity, returning a
 * ModifyTaskActivity_ViewBinding that also serves as its Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyTaskActivity_ViewBinder implements ViewBinder<ModifyTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyTaskActivity target, Object source) {
    return new ModifyTaskActivity_ViewBinding<>(target, finder, source);
  }
}
