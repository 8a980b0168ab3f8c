/*
 * Binder for SearchTaskActivity: bind creates a SearchTaskActivity_ViewBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTaskActivity_ViewBinder implements ViewBinder<SearchTaskActivity> {
  @Override public Unbinder bind(Finder finder, SearchTaskActivity target, Object source) {
    return new SearchTaskActivity_ViewBinding<>(target, finder, source);
  }
}
