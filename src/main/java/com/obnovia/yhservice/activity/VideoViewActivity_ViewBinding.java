/*
 * Binds and clears VideoViewActivity's single player field, detail_player, from the view with the
 * same id.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnovia.yhservice.R;

public class VideoViewActivity_ViewBinding<T extends VideoViewActivity> implements Unbinder {
  protected T target;

  public VideoViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks that view or it is not a StandardGSYVideoPlayer, so onCreate can
    // use detail_player right after binding.
    target.detail_player = finder.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detail_player = null;

    this.target = null;
  }
}
