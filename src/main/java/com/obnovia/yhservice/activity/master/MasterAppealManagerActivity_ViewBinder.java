/*
 * Binds a MasterAppealManagerActivity by returning a new MasterAppealManagerActivity_ViewBinding,
 * whose constructor does all the view lookups.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MasterAppealManagerActivity_ViewBinder implements ViewBinder<MasterAppealManagerActivity> {
  @Override public Unbinder bind(Finder finder, MasterAppealManagerActivity target, Object source) {
    return new MasterAppealManagerActivity_ViewBinding<>(target, finder, source);
  }
}
