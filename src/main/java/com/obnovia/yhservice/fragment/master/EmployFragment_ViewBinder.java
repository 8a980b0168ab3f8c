/*
 * ButterKnife entry point for EmployFragment: bind returns an EmployFragment_ViewBinding, which
 * assigns the views and acts as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployFragment_ViewBinder implements ViewBinder<EmployFragment> {
  @Override
  public Unbinder bind(Finder finder, EmployFragment target, Object source) {
    return new EmployFragment_ViewBinding<>(target, finder, source);
  }
}
