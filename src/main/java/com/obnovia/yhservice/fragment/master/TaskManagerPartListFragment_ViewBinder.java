/*
 * Lets Butter Knife bind TaskManagerPartListFragment by returning a new
 * TaskManagerPartListFragment_ViewBinding for the target, finder and source, which serves as the
 * Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskManagerPartListFragment_ViewBinder implements ViewBinder<TaskManagerPartListFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskManagerPartListFragment target, Object source) {
    return new TaskManagerPartListFragment_ViewBinding<>(target, finder, source);
  }
}
