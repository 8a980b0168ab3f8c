/*
 * Lets ButterKnife.bind attach views to a RecordRepairFragment by creating a
 * RecordRepairFragment_ViewBinding, which is returned as its Unbinder.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordRepairFragment_ViewBinder implements ViewBinder<RecordRepairFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordRepairFragment target, Object source) {
    return new RecordRepairFragment_ViewBinding<>(target, finder, source);
  }
}
