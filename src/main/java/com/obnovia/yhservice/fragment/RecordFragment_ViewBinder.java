/*
 * Lets ButterKnife.bind attach views to a RecordFragment by creating a RecordFragment_ViewBinding,
 * which is returned as the Unbinder for later release.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordFragment_ViewBinder implements ViewBinder<RecordFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordFragment target, Object source) {
    return new RecordFragment_ViewBinding<>(target, finder, source);
  }
}
