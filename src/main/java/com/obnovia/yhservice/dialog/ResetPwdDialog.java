package com.obnovia.yhservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovia.yhservice.R;

/**
 * 重置密码对话框：标题、新密码输入框、“确定/取消”。确定时把输入内容交给回调，
 * 输入为空时对话框保持打开。
 */
public class ResetPwdDialog extends Dialog {

    private TextView titleTV;
    private EditText passwordET;
    private Button yes;
    private Button no;

    private OnYesOnclickListener yesOnclickListener;

    public ResetPwdDialog(Context context) {
        super(context, R.style.cancelDialog);
        setContentView(R.layout.dialog_resetpwd);
        setCanceledOnTouchOutside(false);
        titleTV = (TextView) findViewById(R.id.title);
        passwordET = (EditText) findViewById(R.id.edit_new_password);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        yes.setOnClickListener(v -> {
            String content = passwordET.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                dismiss();
            }
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick(content);
            }
        });
        no.setOnClickListener(v -> dismiss());
    }

    /**
     * 设置标题，显示前后都可调用
     */
    public void setTitle(String title) {
        titleTV.setText(title);
    }

    /**
     * @param str 按钮文字，null 保持默认“确定”
     */
    public void setYesOnclickListener(String str, OnYesOnclickListener listener) {
        if (str != null) {
            yes.setText(str);
        }
        this.yesOnclickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    public interface OnYesOnclickListener {
        void onYesClick(String content);
    }
}
