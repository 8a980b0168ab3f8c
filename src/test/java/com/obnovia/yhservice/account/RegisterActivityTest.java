/*
 * Robolectric tests for RegisterActivity, with a fresh test server and activity per test. fill
 * types name, tel and both passwords, then picks the service station and the stagnation station
 * through pickStation. Success shows as the activity finishing with the audit toast, and each
 * local refusal leaves the activity open.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.RegisterActivity;
import com.obnovia.yhservice.activity.StationSelectedActivity;
import com.obnovia.yhservice.model.StationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering: both stations are picked in StationSelectedActivity; success waits for the audit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    RegisterActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a station field and hands back the station as StationSelectedActivity does. */
    private void pickStation(int fieldId, int stationId, String name) {
        activity.findViewById(fieldId).performClick();
        // The click must have started StationSelectedActivity; its intent is then answered with
        // RESULT_OK and a station holding only id and name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationSelectedActivity.class.getName(), started.getComponent().getClassName());
        StationModel station = new StationModel();
        station.id = stationId;
        station.stationName = name;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(StationSelectedActivity.STATION_EXTRA_KEY, station));
    }

    private void fill(String password, String confirm) {
        type(R.id.edit_name, "刘新");
        type(R.id.edit_tel, "13900000009");
        type(R.id.edit_password, password);
        type(R.id.edit_confirm_password, confirm);
        pickStation(R.id.edit_service_station, 1, "郑州东区服务站");
        pickStation(R.id.edit_stagnation_service_station, 2, "洛阳服务站");
    }

    @Test
    public void registerAwaitsAuditAndReturnsToLogin() {
        fill("abc123", "abc123");
        // The picked station's name is shown in the field.
        assertEquals("洛阳服务站", ((EditText) activity.findViewById(R.id.edit_stagnation_service_station)).getText().toString());
        activity.findViewById(R.id.btn_register).performClick();
        // Finishing marks the server's answer; waitFor runs the main looper until then, for up to
        // ten seconds.
        TestServer.waitFor(() -> activity.isFinishing());
        assertEquals("注册成功，请等待站长审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedWhenFieldsEmpty() {
        type(R.id.edit_name, "刘新");
        activity.findViewById(R.id.btn_register).performClick();
        // Checked right after the click with no waiting, so this toast exists as soon as the click
        // returns.
        assertEquals("请填写完整的注册信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedWhenPasswordsDiffer() {
        fill("abc123", "abc124");
        activity.findViewById(R.id.btn_register).performClick();
        // All fields are filled here, so only the differing passwords cause this refusal.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
