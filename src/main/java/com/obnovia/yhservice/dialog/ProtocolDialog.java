/*
 * Shows a full-screen modal dialog with agreement text, a tappable link and two buttons. onCreate
 * sets the layout and turns off closing by outside touch. It then runs initView before initEvent,
 * because the click handlers attach to buttons that initView looks up. Either button dismisses the
 * dialog first and then reports to the optional listener, which may be null, through onYesClick or
 * onNoClick.
 */
package com.obnovia.yhservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.ApiModel;

public class ProtocolDialog extends Dialog {

    private Context mContext;
    private Button yes;
    private Button no;
    private OnButtonOnclickListener onclickListener;


    /**
     * Sets the one listener that receives both the agree and the decline clicks.
     */
    public void setOnButtonOnclickListener( OnButtonOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public ProtocolDialog(Context context) {
        super(context, R.style.cancelDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        setCanceledOnTouchOutside(false);
        // Must run before initEvent: yes and no stay null until initView assigns them, so the
        // reverse order would throw a NullPointerException.
        initView();
        initEvent();
    }

    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onclickListener != null) {
                    onclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onclickListener != null) {
                    onclickListener.onNoClick();
                }
            }
        });

    }

    private void initView() {
        TextView textProtocol = (TextView) findViewById(R.id.text_protocol);
        StringBuilder sb = new StringBuilder();
        sb.append("请你务必审慎阅读、充分理解“服务协议和隐私政策”各条款，我们需要收集你的设备信息、定位等个人信息，你可以在“设置”中查看、变更、删除等管理你的授权。");
        sb.append("你可阅读");
        sb.append("<a href=\"");
        // The link is ApiModel.baseUrl() followed directly by protocol.html, with no separator
        // added between them.
        sb.append(ApiModel.baseUrl() + "protocol.html");
        sb.append("\">《服务协议和隐私政策》</a>");
        sb.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // Html.fromHtml turns the anchor into a link span, and the LinkMovementMethod set below is
        // what lets taps on it open the link.
        textProtocol.setText(Html.fromHtml(sb.toString()));
        textProtocol.setClickable(true);
        textProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
    }

    @Override
    public void show() {
        super.show();

        // Sizing happens after super.show() so the attributes apply to the shown window;
        // MATCH_PARENT on both sides plus zero decor padding makes the layout fill the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }


    public interface OnButtonOnclickListener {
        void onYesClick();

        void onNoClick();
    }
}
