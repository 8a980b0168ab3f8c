/*
 * Builds WebActivity from an intent carrying WEB_TITLE_KEY and WEB_URL_KEY. It checks that the
 * title reaches tv_actionbar_title and that the url is the last one the WebView's Robolectric
 * shadow saw loaded.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.api.ApiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A titled page: the title in the action bar, the url in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void loadsTitledUrl() {
        // The same url string goes into the intent and is compared exactly with the WebView's last
        // loaded url, so any rewriting by the activity fails the test.
        String url = ApiModel.baseUrl() + "protocol.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEB_TITLE_KEY, "服务协议和隐私政策")
                .putExtra(WebActivity.WEB_URL_KEY, url);
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务协议和隐私政策", ((TextView) a.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
