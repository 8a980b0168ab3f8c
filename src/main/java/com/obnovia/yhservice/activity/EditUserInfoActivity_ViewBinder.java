/*
 * Gives Butter Knife a factory for EditUserInfoActivity: each bind call builds a binding that
 * looks up the activity's views.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditUserInfoActivity_ViewBinder implements ViewBinder<EditUserInfoActivity> {
  @Override public Unbinder bind(final Finder finder, final EditUserInfoActivity target,
      Object source) {
    return new EditUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
