/*
 * Creates a TaskManagerRepairListFragment_ViewBinding that fills the fragment's swipe layout and
 * list view fields, and returns it as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskManagerRepairListFragment_ViewBinder implements ViewBinder<TaskManagerRepairListFragment> {
  @Override
  public Unbinder bind(final Finder finder, final TaskManagerRepairListFragment target,
      Object source) {
    return new TaskManagerRepairListFragment_ViewBinding<>(target, finder, source);
  }
}
