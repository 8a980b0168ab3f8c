/*
 * ButterKnife entry point for StatisticFragment: bind passes target and source to a
 * StatisticFragment_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.obnovia.yhservice.fragment.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatisticFragment_ViewBinder implements ViewBinder<StatisticFragment> {
  @Override
  public Unbinder bind(Finder finder, StatisticFragment target, Object source) {
    return new StatisticFragment_ViewBinding<>(target, finder, source);
  }
}
