/*
 * Confirmation dialog on top of BaseAlertDialog: the constructor wires both buttons once, and the
 * setters only swap the text and the callback those click handlers read.
 */
package com.obnovia.yhservice.dialog;

import android.content.Context;

import com.obnovia.yhservice.R;

/**
 * 确认对话框：标题加“确定/取消”两个按钮，点任一按钮都会关闭对话框
 */
public class CustomAlertDialog extends BaseAlertDialog {

    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;

    public CustomAlertDialog(Context context) {
        super(context, R.layout.dialog_alert);
        // Dismisses before calling back, so a callback that opens another dialog or finishes the
        // activity runs after this one is gone.
        yes.setOnClickListener(v -> {
            dismiss();
            // The listener may be unset, and then the click only closes the dialog.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            dismiss();
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * @param str 按钮文字，null 保持默认“确定”
     */
    public void setYesOnclickListener(String str, OnYesOnclickListener listener) {
        if (str != null) {
            yes.setText(str);
        }
        // A new listener replaces the previous one; passing null leaves the button closing the
        // dialog only.
        this.yesOnclickListener = listener;
    }

    /**
     * @param str 按钮文字，null 保持默认“取消”
     */
    public void setNoOnclickListener(String str, OnNoOnclickListener listener) {
        if (str != null) {
            no.setText(str);
        }
        // The handler reads this field at click time, so it may be set before or after show().
        this.noOnclickListener = listener;
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }
}
