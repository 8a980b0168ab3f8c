/*
 * Robolectric tests for LoginActivity against the test server, with one freshly built activity per
 * test. The login helper waits for any toast, which covers both local refusals and the server's
 * answer. assertRefused then checks that no user was stored and no activity was started.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.activity.RegisterActivity;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.api.ApiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in: success opens the home; each refusal shows why and keeps the user logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the form, ticks the protocol if asked, taps login and waits for the answer. */
    private void login(String tel, String password, boolean tick) {
        ((EditText) activity.findViewById(R.id.edit_tel)).setText(tel);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        if (tick) activity.findViewById(R.id.rb_protocol).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        // Any toast ends the wait, including one left from an earlier login, so repeated logins on
        // one activity need ShadowToast.reset first.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    private void assertRefused(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(RunningContext.getsLoginUserInfo());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginStoresUserAndOpensHome() {
        login(TestServer.WORKER, TestServer.PASSWORD, true);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // userNo comes from the seeded account, and the stored password equals the one typed.
        assertEquals("SU0002", RunningContext.getsLoginUserInfo().userNo);
        assertEquals(TestServer.PASSWORD, RunningContext.getsLoginUserInfo().userPassword);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedWithoutProtocol() {
        login(TestServer.WORKER, TestServer.PASSWORD, false);
        assertRefused("请先阅读并同意《服务协议和隐私政策》");
    }

    @Test
    public void refusedWithEmptyFields() {
        // Tel given but password empty, with the protocol ticked, so the refusal is the
        // empty-fields message.
        login(TestServer.WORKER, "", true);
        assertRefused("请输入手机号和密码");
    }

    /** Wrong password, awaiting audit, rejected, dimissioned: one path, the server's reason shown. */
    @Test
    public void refusedByTheServerWithItsReason() {
        // Each row gives tel, password and the toast expected for it.
        String[][] refusals = {
                {TestServer.WORKER, "654321", "手机号或密码错误"},
                {"13800000004", TestServer.PASSWORD, "账号正在审核中，请等待站长审核"},
                {"13800000005", TestServer.PASSWORD, "账号未通过审核：资质证书照片不清晰"},
                {"13800000006", TestServer.PASSWORD, "账号已离职，无法登录"}};
        boolean tick = true;
        for (String[] refusal : refusals) {
            // Without this reset, the previous round's toast would end the wait at once.
            ShadowToast.reset();
            login(refusal[0], refusal[1], tick);
            // The same activity keeps the protocol tick, so only the first round clicks it.
            tick = false;
            assertRefused(refusal[2]);
        }
    }

    @Test
    public void registerAndProtocolLinks() {
        activity.findViewById(R.id.text_register).performClick();
        // The two getNextStartedActivity calls return the started intents in order, each removed
        // as it is read.
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.text_protocol).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The protocol link is built from ApiModel.baseUrl(), so it points at the server the tests
        // set up.
        assertEquals(ApiModel.baseUrl() + "protocol.html", web.getStringExtra(WebActivity.WEB_URL_KEY));
    }
}
