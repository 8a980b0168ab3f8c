// Stand-in for AndroidPicker's ModalDialog (com.github.gzuliyujiang.dialog, not served by any
// registry): the bottom dialog base of OptionPicker and DatePicker, built in code (cancel, title, OK).
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a top bar (cancel view, title view, OK view) above a body view.
 */
public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected final LinearLayout contentView;
    protected final TextView cancelView;
    protected final TextView titleView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(12);

        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);

        LinearLayout topLayout = new LinearLayout(activity);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);

        cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.GRAY);
        cancelView.setTextSize(15);
        cancelView.setPadding(padding, padding, padding, padding);
        topLayout.addView(cancelView);

        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        topLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView okView = new TextView(activity);
        okView.setText("确定");
        okView.setTextColor(Color.rgb(0x00, 0x81, 0xFF));
        okView.setTextSize(15);
        okView.setPadding(padding, padding, padding, padding);
        topLayout.addView(okView);

        contentView.addView(topLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancelView.setOnClickListener(v -> {
            onCancel();
            dismiss();
        });
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
    }

    /**
     * Adds the picking view below the top bar.
     */
    protected void setBodyView(View bodyView) {
        contentView.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getCancelView() {
        return cancelView;
    }

    /**
     * Called when the cancel view is clicked, before the dialog is dismissed.
     */
    protected void onCancel() {
    }

    /**
     * Called when the OK view is clicked, before the dialog is dismissed.
     */
    protected abstract void onOk();
}
