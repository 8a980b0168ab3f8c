// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any
// registry): a view with a top bar (back button and title); it keeps the url but renders no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Video player view used by VideoViewActivity (layout activity_video_view, id detail_player).
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private ImageView mBackButton;
    private TextView mTitleTextView;
    private String mUrl;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setPadding(padding, padding, padding, padding);

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        topLayout.addView(mBackButton);

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setPadding(padding, 0, padding, 0);
        topLayout.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Sets the video url and shows the title (called by GSYVideoOptionBuilder.build).
     */
    public void setUp(String url, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }
}
