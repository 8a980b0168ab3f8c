package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.activity.SplashActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.dialog.ProtocolDialog;
import com.obnovia.yhservice.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: protocol consent on first start, then the screen of the stored login and side. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Clicks the protocol dialog's button, or returns false when no dialog is showing. */
    private static boolean answerProtocol(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof ProtocolDialog) || !dialog.isShowing()) return false;
        dialog.findViewById(buttonId).performClick();
        return true;
    }

    /** Launches the app and gives the screen it opens (null when none). */
    private static String launch(int protocolButton) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerProtocol(protocolButton);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartDeclineClosesAcceptGoesOnOnce() {
        assertNull(launch(R.id.no));
        assertEquals(LoginActivity.class.getName(), launch(R.id.yes));
        // accepted once: no dialog any more
        int shown = ShadowDialog.getShownDialogs().size();
        assertEquals(LoginActivity.class.getName(), launch(R.id.yes));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void routesByStoredLoginAndSide() {
        assertEquals(LoginActivity.class.getName(), launch(R.id.yes));
        TestServer.login(TestServer.MASTER);
        assertEquals(HomeActivity.class.getName(), launch(R.id.yes));
        StorageUtils.setShowMode(ShowMode.MASTER.getType());
        assertEquals(MasterHomeActivity.class.getName(), launch(R.id.yes));
        // a worker never gets the master's home, whatever side is stored
        TestServer.login(TestServer.WORKER);
        assertEquals(HomeActivity.class.getName(), launch(R.id.yes));
    }
}
