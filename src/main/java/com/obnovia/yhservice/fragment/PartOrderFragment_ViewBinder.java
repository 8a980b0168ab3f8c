/*
 * Implements ButterKnife's ViewBinder for PartOrderFragment: bind returns a new
 * PartOrderFragment_ViewBinding built from finder, target and source.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PartOrderFragment_ViewBinder implements ViewBinder<PartOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, PartOrderFragment target, Object source) {
    return new PartOrderFragment_ViewBinding<>(target, finder, source);
  }
}
