/*
 * Entry point ButterKnife calls for TaskDetailsActivity; bind builds a
 * TaskDetailsActivity_ViewBinding, which performs every lookup and serves as the Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetailsActivity_ViewBinder implements ViewBinder<TaskDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskDetailsActivity target, Object source) {
    return new TaskDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
