/*
 * Robolectric test that resolves the launcher activity from the package manager and builds it. It
 * prints the texts of the dialog that activity shows and taps that dialog's yes button. It then
 * builds whichever activity the splash started and checks that it is LoginActivity. Printing walks
 * the visible view tree and collects non-empty texts, so the console shows each screen as a user
 * would read it.
 */
package com.obnovia.yhservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.networker.NetworkerClient;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.api.ApiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Starts the app as a user does: the launcher activity the manifest names, printing each screen it
 * opens. With -Dapp.server=URL it talks to a running server stand-in, else to one in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheProtocolThenLogin() throws Exception {
        String server = System.getProperty("app.server");
        if (server == null) {
            TestServer.start();
        } else {
            // Pointing the app at another server also nulls NetworkerClient's static sBuilder by
            // reflection, as TestServer.start does, so no builder made before the property was set
            // is kept.
            System.setProperty(ApiModel.BASE_URL_PROPERTY, server);
            Field builder = NetworkerClient.class.getDeclaredField("sBuilder");
            builder.setAccessible(true);
            builder.set(null, null);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name from the launch intent is loaded and narrowed to Activity; setup() runs
        // it through create, start and resume, so anything shown during start-up is in place
        // before the next line.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        print(splash.getClass().getSimpleName() + " shows a dialog", protocol.getWindow().getDecorView());

        protocol.findViewById(R.id.yes).performClick();
        // Returns the intent the splash started after the tap, which is then built as a real
        // screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        assertEquals(LoginActivity.class, screen.getClass());
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped with its whole subtree, so text in hidden parts never
        // appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
