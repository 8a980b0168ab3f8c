/*
 * Binds an AppealManagerRecordFragment by creating an AppealManagerRecordFragment_ViewBinding,
 * which performs the view lookups and is returned as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealManagerRecordFragment_ViewBinder implements ViewBinder<AppealManagerRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, AppealManagerRecordFragment target, Object source) {
    return new AppealManagerRecordFragment_ViewBinding<>(target, finder, source);
  }
}
