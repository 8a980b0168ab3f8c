/*
 * Binds a MasterAppealActivity by returning a new MasterAppealActivity_ViewBinding, whose
 * constructor does every view lookup and which then serves as the Unbinder.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterAppealActivity_ViewBinder implements ViewBinder<MasterAppealActivity> {
  @Override public Unbinder bind(Finder finder, MasterAppealActivity target, Object source) {
    return new MasterAppealActivity_ViewBinding<>(target, finder, source);
  }
}
