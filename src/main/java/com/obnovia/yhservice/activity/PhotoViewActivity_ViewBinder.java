/*
 * Factory that ButterKnife calls to bind PhotoViewActivity, returning a
 * PhotoViewActivity_ViewBinding that also acts as its Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewActivity_ViewBinder implements ViewBinder<PhotoViewActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewActivity target, Object source) {
    return new PhotoViewActivity_ViewBinding<>(target, finder, source);
  }
}
