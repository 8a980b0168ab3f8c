/*
 * Binds an AppealManagerTodoFragment by constructing its AppealManagerTodoFragment_ViewBinding,
 * which is also the Unbinder returned.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealManagerTodoFragment_ViewBinder implements ViewBinder<AppealManagerTodoFragment> {
  @Override
  public Unbinder bind(Finder finder, AppealManagerTodoFragment target, Object source) {
    return new AppealManagerTodoFragment_ViewBinding<>(target, finder, source);
  }
}
