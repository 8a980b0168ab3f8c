/*
 * Binds an AddTaskActivity by building an AddTaskActivity_ViewBinding, which also serves as the
 * Unbinder that is returned.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTaskActivity_ViewBinder implements ViewBinder<AddTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTaskActivity target, Object source) {
    return new AddTaskActivity_ViewBinding<>(target, finder, source);
  }
}
