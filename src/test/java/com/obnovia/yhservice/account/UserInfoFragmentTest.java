/*
 * Exercises the user tab of HomeActivity. open logs a test account into TestServer, builds the
 * home, clicks tab_user and keeps the UserInfoFragment's view, which text and click then read and
 * tap. click returns the next activity recorded on the home's shadow, so open drains that queue
 * first and each assertion sees only the intent its own tap started. Tests differ by the account
 * they log in as: the worker sees no master switch, the master does.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.EditUserInfoActivity;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.fragment.UserInfoFragment;
import com.obnovia.yhservice.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user tab of the worker's home: the user's rows, version check, protocol, logout, master switch. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    /**
     * Both fields are filled by open and read by text and click, so every test calls open first.
     */
    HomeActivity home;
    View view;

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Logs in, opens the home on its user tab and keeps the tab's view. */
    private void open(String tel) {
        TestServer.login(tel);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.settle();
        home.findViewById(R.id.tab_user).performClick();
        // If several UserInfoFragments are listed the last one wins; view stays null if none is
        // found, and text or click then throw.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) view = f.getView();
        }
        // drop what the tabs started on their own (the location permission request)
        while (shadowOf(home).getNextStartedActivity() != null) ;
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started no activity, so a caller reading getComponent fails with a
     * NullPointerException rather than an assertion.
     */
    private Intent click(int id) {
        view.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void rowsShowUserAndOpenTheirScreens() {
        open(TestServer.WORKER);
        assertEquals("李师傅", text(R.id.tv_user_name));
        assertEquals(TestServer.WORKER, text(R.id.tv_user_tel));
        assertEquals("郑州东区服务站", text(R.id.tv_user_station));
        assertEquals("郑州东区服务站", text(R.id.tv_user_stagnation_station));
        assertEquals("V1.4.1", text(R.id.tv_app_version));
        assertEquals(View.GONE, view.findViewById(R.id.ll_switch_master).getVisibility());

        // Order matters: the row at index i must start EditUserInfoActivity with EDIT_TYPE_KEY i +
        // 1 (tel 1, password 2, station 3, stagnation station 4), and the default 0 would mean the
        // extra was missing.
        int[] rows = {R.id.ll_user_tel, R.id.ll_user_password, R.id.ll_user_station, R.id.ll_user_stagnation_station};
        for (int i = 0; i < rows.length; i++) {
            Intent edit = click(rows[i]);
            assertEquals(EditUserInfoActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(i + 1, edit.getIntExtra(EditUserInfoActivity.EDIT_TYPE_KEY, 0));
        }
        assertEquals(WebActivity.class.getName(), click(R.id.ll_protocol).getComponent().getClassName());
    }

    @Test
    public void versionRowOffersNewerVersion() {
        open(TestServer.WORKER);
        view.findViewById(R.id.ll_app_version).performClick();
        // The message is read only after waitFor sees an AlertDialog as the latest dialog; it must
        // begin with the newer version V1.5.0.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("发现新版本 V1.5.0"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work queued by the button click run before the started
        // ACTION_VIEW intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("files/yhservice-1.5.0.apk"));
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        open(TestServer.WORKER);
        // One tap must start LoginActivity, clear RunningContext's login and finish the home.
        assertEquals(LoginActivity.class.getName(), click(R.id.btn_login_out).getComponent().getClassName());
        assertNull(RunningContext.getsLoginUserInfo());
        assertTrue(home.isFinishing());
    }

    @Test
    public void masterSwitchesToMasterHome() {
        open(TestServer.MASTER);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_switch_master).getVisibility());
        assertEquals(MasterHomeActivity.class.getName(), click(R.id.ll_switch_master).getComponent().getClassName());
        // The side is stored through StorageUtils, the value SplashActivity routes on when
        // choosing MasterHomeActivity.
        assertEquals(ShowMode.MASTER.getType(), StorageUtils.getShowMode());
        assertTrue(home.isFinishing());
    }
}
