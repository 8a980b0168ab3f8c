/*
 * Butter Knife entry point: bind builds a BaseActionBarActivity_ViewBinding, which looks up the
 * views at once and serves as the Unbinder that releases them.
 */
package com.obnovia.yhservice.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseActionBarActivity_ViewBinder implements ViewBinder<BaseActionBarActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActionBarActivity target, Object source) {
    return new BaseActionBarActivity_ViewBinding<>(target, finder, source);
  }
}
