/*
 * Shows one image in a zoomable PhotoView sized to the screen width, with its URL taken from the
 * intent under URL_KEY. createView reads the URL and calls showImageView. That method has Glide
 * load the full-size bitmap and resizes the view in the load callback.
 */
package com.obnovia.yhservice.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.util.ScreenUtils;

public class PhotoViewActivity extends BaseActionBarActivity {
    public static final String URL_KEY = "img_url";
    public static final String URL_TITLE = "title";

    PhotoView iv_photo;

    String img_url = "";

    @Override
    public void createView(Bundle bundle) {
        img_url = getIntent().getStringExtra(URL_KEY);
        // FIT_XY stretches the bitmap to the view's bounds, and the load callback gives those
        // bounds the bitmap's proportions.
        iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
        showImageView();
    }

    private void showImageView() {
        Glide.with(this).load(img_url).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override

            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int sourceWidth = resource.getWidth();
                int sourceHeight = resource.getHeight();
                // The height keeps the image's aspect ratio at screen width, with the multiply
                // done before the divide so integer math keeps precision. For example, a 1000 by
                // 500 bitmap on a 1080-pixel-wide screen gives 500 * 1080 / 1000 = 540.
                int newHeight = sourceHeight * ScreenUtils.getScreenWidth(RunningContext.sAppContext) / sourceWidth;
                ViewGroup.LayoutParams lp = iv_photo.getLayoutParams();
                lp.height = newHeight;
                lp.width = ScreenUtils.getScreenWidth(RunningContext.sAppContext);
                iv_photo.setImageBitmap(resource);
            }
        });
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_phone_view;
    }

    @Override
    public String setTitle() {
        return "详情";
    }
}
