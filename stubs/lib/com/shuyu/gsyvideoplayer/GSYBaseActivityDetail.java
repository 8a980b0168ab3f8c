// Stand-in for GSYVideoPlayer's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer, not served by any
// registry): the AppCompat activity base of VideoViewActivity; full screen and rotation are not rebuilt.
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Detail-page activity holding one player.
 *
 * @param <T> the player view type
 */
public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity {

    /**
     * Applies {@link #getGSYVideoOptionBuilder()} to {@link #getGSYVideoPlayer()}.
     */
    public void initVideoBuilderMode() {
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /**
     * Called when the full screen button is clicked.
     */
    public abstract void clickForFullScreen();

    /**
     * Whether the detail page follows the device rotation.
     */
    public abstract boolean getDetailOrientationRotateAuto();
}
