/*
 * Lets Butter Knife bind TaskManagerFragment: bind passes the target, finder and source to a new
 * TaskManagerFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskManagerFragment_ViewBinder implements ViewBinder<TaskManagerFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskManagerFragment target, Object source) {
    return new TaskManagerFragment_ViewBinding<>(target, finder, source);
  }
}
