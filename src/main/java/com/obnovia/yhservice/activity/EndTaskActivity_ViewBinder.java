/*
 * Butter Knife entry point for EndTaskActivity: bind returns a new EndTaskActivity_ViewBinding
 * that fills the activity's view fields from source.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndTaskActivity_ViewBinder implements ViewBinder<EndTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, EndTaskActivity target, Object source) {
    return new EndTaskActivity_ViewBinding<>(target, finder, source);
  }
}
