/*
 * Gives ButterKnife's binder lookup a factory that builds the AppealManagerIngFragment view
 * binding from a finder and a source.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealManagerIngFragment_ViewBinder implements ViewBinder<AppealManagerIngFragment> {
  @Override
  public Unbinder bind(Finder finder, AppealManagerIngFragment target, Object source) {
    return new AppealManagerIngFragment_ViewBinding<>(target, finder, source);
  }
}
