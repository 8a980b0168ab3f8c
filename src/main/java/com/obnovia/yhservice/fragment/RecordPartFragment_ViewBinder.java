/*
 * Lets ButterKnife.bind attach views to a RecordPartFragment by creating a
 * RecordPartFragment_ViewBinding, which is returned as its Unbinder.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordPartFragment_ViewBinder implements ViewBinder<RecordPartFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordPartFragment target, Object source) {
    return new RecordPartFragment_ViewBinding<>(target, finder, source);
  }
}
