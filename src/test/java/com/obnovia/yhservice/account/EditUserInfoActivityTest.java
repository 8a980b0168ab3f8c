/*
 * Robolectric tests for the edit screen. Each test opens it with one edit type in the intent, acts
 * as the user, taps save and waits until the activity finishes. It then checks the success toast
 * and the logged-in user held by RunningContext. Before each test, the test server is started and
 * a seeded worker is logged in.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.EditUserInfoActivity;
import com.obnovia.yhservice.activity.StationSelectedActivity;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.StationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing one row of the user: saved through the server, then the stored user is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
    }

    private static EditUserInfoActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class)
                .putExtra(EditUserInfoActivity.EDIT_TYPE_KEY, type);
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    private static void save(EditUserInfoActivity a) {
        a.findViewById(R.id.btn_save).performClick();
        // Finishing is the sign that the server answered; waitFor runs the main looper until then
        // and fails after ten seconds.
        TestServer.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTel() {
        EditUserInfoActivity a = open(EditUserInfoActivity.TYPE_TEL);
        // Only the telephone row is shown for this type; the password row is GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_user_tel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_user_password).getVisibility());
        ((EditText) a.findViewById(R.id.edit_new_user_tel)).setText("13900000012");
        save(a);
        assertEquals("13900000012", RunningContext.getsLoginUserInfo().userTel);
    }

    @Test
    public void savesStagnationStationPicked() {
        EditUserInfoActivity a = open(EditUserInfoActivity.TYPE_STAGNATION_STATION);
        a.findViewById(R.id.edit_new_stagnation_station).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(StationSelectedActivity.class.getName(), pick.getComponent().getClassName());
        StationModel station = new StationModel();
        station.id = 2;
        station.stationName = "洛阳服务站";
        // receiveResult delivers the station as if StationSelectedActivity had returned it,
        // through the request code of the started intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(StationSelectedActivity.STATION_EXTRA_KEY, station));
        save(a);
        LoginUserInfo user = RunningContext.getsLoginUserInfo();
        assertEquals(Integer.valueOf(2), user.stagnationStationId);
        // The test sets only the station id and name, so this address must come from what the
        // server holds for station 2.
        assertEquals("洛阳市洛龙区开元大道166号", user.stagnationStationAddress);
    }
}
