/*
 * Implements ButterKnife's ViewBinder for GuideListFragment: bind returns a new
 * GuideListFragment_ViewBinding that fills its view fields.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideListFragment_ViewBinder implements ViewBinder<GuideListFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideListFragment target, Object source) {
    return new GuideListFragment_ViewBinding<>(target, finder, source);
  }
}
