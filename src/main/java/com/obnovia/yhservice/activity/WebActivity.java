/*
 * Shows a web page inside the app under a back-arrow action bar. Callers pass a title and a URL as
 * extras; openProtocol builds both for the agreement page, placed under the server address from
 * ApiModel. With no URL extra the WebView stays blank.
 */
package com.obnovia.yhservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.view.TranslucentActionBar;

/**
 * 网页：标题取 WEB_TITLE_KEY，地址取 WEB_URL_KEY
 */
public class WebActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {

    public static final String WEB_TITLE_KEY = "web_title";
    public static final String WEB_URL_KEY = "web_url";

    TranslucentActionBar actionBar;
    WebView webView;

    /**
     * 打开服务协议和隐私政策
     */
    public static void openProtocol(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_TITLE_KEY, context.getString(R.string.protocol_title));
        intent.putExtra(WEB_URL_KEY, ApiModel.baseUrl() + "protocol.html");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A missing title extra gives null, which is handed to the action bar as is.
        actionBar.setData(getIntent().getStringExtra(WEB_TITLE_KEY), R.mipmap.ic_back, null, 0, null, this);
        actionBar.setStatusBarHeight(getStatusBarHeight());
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(WEB_URL_KEY);
        // Without a URL extra nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
