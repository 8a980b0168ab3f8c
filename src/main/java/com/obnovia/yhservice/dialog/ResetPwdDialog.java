/*
 * Password-reset dialog on top of BaseAlertDialog whose yes handler reads the typed password and
 * passes it to the callback.
 */
package com.obnovia.yhservice.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.obnovia.yhservice.R;

/**
 * 重置密码对话框：标题、新密码输入框、“确定/取消”。确定时把输入内容交给回调，
 * 输入为空时对话框保持打开。
 */
public class ResetPwdDialog extends BaseAlertDialog {

    private EditText passwordET;

    private OnYesOnclickListener yesOnclickListener;

    public ResetPwdDialog(Context context) {
        super(context, R.layout.dialog_resetpwd);
        passwordET = (EditText) findViewById(R.id.edit_new_password);
        yes.setOnClickListener(v -> {
            String content = passwordET.getText().toString();
            // Empty input keeps the dialog open, yet the callback below still runs with the empty
            // string, so the listener has to handle "" itself.
            if (!TextUtils.isEmpty(content)) {
                dismiss();
            }
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick(content);
            }
        });
        // Cancel only closes the dialog; no callback runs.
        no.setOnClickListener(v -> dismiss());
    }

    /**
     * @param str 按钮文字，null 保持默认“确定”
     */
    public void setYesOnclickListener(String str, OnYesOnclickListener listener) {
        if (str != null) {
            yes.setText(str);
        }
        // The handler reads this field at click time, so the callback can be set after
        // construction or even after show().
        this.yesOnclickListener = listener;
    }

    public interface OnYesOnclickListener {
        void onYesClick(String content);
    }
}
