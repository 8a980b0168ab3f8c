/*
 * A progress dialog shown while a request runs, with outside touches ignored. show starts a
 * loading animation on the progress view and dismiss clears it. show does nothing when the owner
 * activity is already finishing.
 */
package com.obnovia.yhservice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.obnovia.yhservice.R;

/**
 * 请求进行中的等待框
 */
public class WaitDialog extends Dialog {

    private View progressView;

    public WaitDialog(Context context) {
        super(context, R.style.waiting_dialog_style);
        setContentView(R.layout.dailog_waiting);
        setCanceledOnTouchOutside(false);
        progressView = findViewById(R.id.progress_view);
    }

    @Override
    public void show() {
        // 页面已在关闭时不再显示，否则窗口无法添加
        Activity owner = getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        super.show();
        // The animation is loaded again on each show, so a dialog that was dismissed and shown
        // again animates from the start.
        progressView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
    }

    @Override
    public void dismiss() {
        progressView.clearAnimation();
        super.dismiss();
    }
}
