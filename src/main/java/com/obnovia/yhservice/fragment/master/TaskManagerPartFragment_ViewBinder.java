/*
 * Lets Butter Knife bind TaskManagerPartFragment by returning a new
 * TaskManagerPartFragment_ViewBinding built from the target, finder and source, which serves as
 * the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskManagerPartFragment_ViewBinder implements ViewBinder<TaskManagerPartFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskManagerPartFragment target, Object source) {
    return new TaskManagerPartFragment_ViewBinding<>(target, finder, source);
  }
}
