/*
 * Supplies ButterKnife with the binder for TaskOrderFragment: it passes each bind request to
 * TaskOrderFragment_ViewBinding, which performs the view lookups.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked") public final class TaskOrderFragment_ViewBinder
    implements ViewBinder<TaskOrderFragment> {
  @Override public Unbinder bind(Finder finder, TaskOrderFragment target, Object source) {
    // The returned Unbinder is what later clears these same fields.
    return new TaskOrderFragment_ViewBinding<>(target, finder, source);
  }
}
