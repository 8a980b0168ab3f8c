/*
 * Shows a video in the GSY player's detail activity. onCreate inflates the layout, binds
 * detail_player, reads the video address and title from the launching intent, hides the player's
 * own title view and makes its back button close the screen. The base class then gets the bound
 * player from getGSYVideoPlayer and the playback settings, built from those two fields, from
 * getGSYVideoOptionBuilder.
 */
package com.obnovia.yhservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnovia.yhservice.R;

public class VideoViewActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    public static final String URL_KEY = "video_url";
    public static final String URL_TITLE = "title";
    /**
     * Set by ButterKnife.bind in onCreate; null before that and after unbinding.
     */
    StandardGSYVideoPlayer detail_player;
    String video_url = "", title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, replacing the empty-string
        // defaults.
        video_url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(URL_TITLE);
        // This needs setContentView and ButterKnife.bind to have run first, or detail_player would
        // still be null.
        detail_player.getTitleTextView().setVisibility(View.GONE);
        detail_player.getBackButton().setOnClickListener(view -> finish());
        // Runs last, so video_url and title already hold the intent's values if the option builder
        // is read here.
        initVideoBuilderMode();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detail_player;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new, empty ImageView is the thumbnail each time this builder is made.
        ImageView imageView = new ImageView(this);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(video_url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
        return gsyVideoOption;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void clickForFullScreen() {

    }


}
