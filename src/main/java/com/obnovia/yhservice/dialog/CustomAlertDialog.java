package com.obnovia.yhservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnovia.yhservice.R;

/**
 * 确认对话框：标题加“确定/取消”两个按钮，点任一按钮都会关闭对话框
 */
public class CustomAlertDialog extends Dialog {

    private TextView titleTV;
    private Button yes;
    private Button no;

    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;

    public CustomAlertDialog(Context context) {
        super(context, R.style.cancelDialog);
        setContentView(R.layout.dialog_alert);
        setCanceledOnTouchOutside(false);
        titleTV = (TextView) findViewById(R.id.title);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        yes.setOnClickListener(v -> {
            dismiss();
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

    /**
     * @param str 按钮文字，null 保持默认“取消”
     */
    public void setNoOnclickListener(String str, OnNoOnclickListener listener) {
        if (str != null) {
            no.setText(str);
        }
        this.noOnclickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // 宽度为屏幕的 80%
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }
}
