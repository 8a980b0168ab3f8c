/*
 * ButterKnife's hook for VideoViewActivity: bind returns a VideoViewActivity_ViewBinding that sets
 * detail_player and later clears it.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoViewActivity_ViewBinder implements ViewBinder<VideoViewActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoViewActivity target, Object source) {
    return new VideoViewActivity_ViewBinding<>(target, finder, source);
  }
}
