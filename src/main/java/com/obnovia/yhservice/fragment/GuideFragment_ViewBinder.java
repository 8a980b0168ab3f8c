/*
 * Implements ButterKnife's ViewBinder for GuideFragment: bind returns a new
 * GuideFragment_ViewBinding that fills the fragment's view fields.
 */
package com.obnovia.yhservice.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideFragment_ViewBinder implements ViewBinder<GuideFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideFragment target, Object source) {
    return new GuideFragment_ViewBinding<>(target, finder, source);
  }
}
