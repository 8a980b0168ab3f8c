/*
 * Connects ButterKnife to StationSelectedActivity: bind passes the target and its view source to a
 * StationSelectedActivity_ViewBinding, which does the lookups.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StationSelectedActivity_ViewBinder implements ViewBinder<StationSelectedActivity> {
  @Override
  public Unbinder bind(Finder finder, StationSelectedActivity target, Object source) {
    return new StationSelectedActivity_ViewBinding<>(target, finder, source);
  }
}
