/*
 * Shared base for centred dialogs. The constructor inflates the given layout and finds its title
 * and yes/no views for subclasses to wire, and show() widens the window once it is displayed.
 */
package com.obnovia.yhservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnovia.yhservice.R;

/**
 * 居中对话框的基类：布局带标题（title）和“确定/取消”（yes/no）按钮，点外部不关闭，宽度为屏幕的 80%
 */
public abstract class BaseAlertDialog extends Dialog {

    private TextView titleTV;
    protected Button yes;
    protected Button no;

    protected BaseAlertDialog(Context context, int layoutResID) {
        super(context, R.style.cancelDialog);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(false);
        // The layout passed in must contain the title, yes and no ids, or these fields stay null.
        titleTV = (TextView) findViewById(R.id.title);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
    }

    /**
     * 设置标题，显示前后都可调用
     */
    public void setTitle(String title) {
        titleTV.setText(title);
    }

    @Override
    public void show() {
        // The width is set after super.show(), so it applies to the window that is now showing.
        // For example, a 1080-px-wide screen gives 864 px.
        super.show();
        // 宽度为屏幕的 80%
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }
}
