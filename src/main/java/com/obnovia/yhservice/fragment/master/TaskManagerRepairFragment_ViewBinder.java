/*
 * Creates a TaskManagerRepairFragment_ViewBinding for the given fragment, which looks up its views
 * and is returned as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskManagerRepairFragment_ViewBinder implements ViewBinder<TaskManagerRepairFragment> {
  @Override
  public Unbinder bind(final Finder finder, final TaskManagerRepairFragment target, Object source) {
    return new TaskManagerRepairFragment_ViewBinding<>(target, finder, source);
  }
}
