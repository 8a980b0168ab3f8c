/*
 * Checks two kinds of state RunningContext holds. The login user must be loaded again from storage
 * once its static cache is cleared, and the device location must reach both RunningContext and the
 * server's staff list. restart clears the cache fields by reflection, and launchTarget asks
 * SplashActivity.openHome where it would go from a plain Activity. positionOnServer reads the
 * worker's reported coordinates back through the master's staff query.
 */
package com.obnovia.yhservice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.activity.SplashActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.api.domain.response.ServiceUserState;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The login kept across restarts, and the device's position reaching the app and the server. */
@RunWith(RobolectricTestRunner.class)
public class RunningContextTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Drops what RunningContext caches in static fields, as a new process starts without it. */
    private static void restart() throws ReflectiveOperationException {
        // The fields are looked up by name, so renaming sLoginUserInfo or sLoginLoaded breaks this
        // helper with NoSuchFieldException.
        Field user = RunningContext.class.getDeclaredField("sLoginUserInfo");
        user.setAccessible(true);
        user.set(null, null);
        Field loaded = RunningContext.class.getDeclaredField("sLoginLoaded");
        loaded.setAccessible(true);
        // Both fields are reset so the state matches a fresh process; clearing only the user would
        // leave sLoginLoaded as it was.
        loaded.set(null, false);
    }

    /** Where the launch goes: SplashActivity.openHome's target. */
    private static String launchTarget() {
        // A plain Activity serves as the caller, and the intent openHome started is read from its
        // shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.openHome(activity);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginAndMasterSideSurviveRestartUntilLogout() throws Exception {
        TestServer.login(TestServer.MASTER);
        StorageUtils.setShowMode(ShowMode.MASTER.getType());
        restart();
        assertEquals("SU0001", RunningContext.getsLoginUserInfo().userNo);
        assertEquals(MasterHomeActivity.class.getName(), launchTarget());

        // Setting the login to null stands for logout; after restart it must stay cleared, so the
        // launch goes to LoginActivity.
        RunningContext.setsLoginUserInfo(null);
        restart();
        assertNull(RunningContext.getsLoginUserInfo());
        assertEquals(LoginActivity.class.getName(), launchTarget());
    }

    /** The worker's position as the master's staff list shows it. */
    private static ServiceUserState positionOnServer() {
        GetServiceUserDetailListReq req = new GetServiceUserDetailListReq();
        req.loginUserNo = "SU0001";
        req.stationId = 1;
        // A one-element array lets the anonymous handler hand the data out, since locals read by
        // the handler and the waitFor lambda must be effectively final.
        ServiceUserDetailList[] res = new ServiceUserDetailList[1];
        new ApiModel().getServiceUserList(req, new ResultHandler<ServiceUserDetailList>() {
            @Override
            protected void onSuccess(ServiceUserDetailList data) {
                res[0] = data;
            }
        });
        TestServer.waitFor(() -> res[0] != null);
        // The master's list for station 1 is searched for the worker SU0002; if it is absent the
        // test fails with an AssertionError.
        for (ServiceUserDetail d : res[0].list) {
            if ("SU0002".equals(d.serviceUser.userNo)) return d.serviceUserState;
        }
        throw new AssertionError("worker missing from the master's list");
    }

    @Test
    public void locationFixesReachTheAppAndTheServer() {
        TestServer.login(TestServer.WORKER);
        // The last known fix when location starts.
        TestServer.locate();
        assertEquals("34.7466", RunningContext.getLocation().latitude);
        // positionOnServer queries again on each check of the condition, so the wait ends once the
        // reported latitude matches.
        TestServer.waitFor(() -> "34.7466".equals(positionOnServer().userLatitude));
        assertEquals("113.6254", positionOnServer().userLongitude);

        // A later fix from the running location updates, as the worker moves.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(34.8001);
        moved.setLongitude(113.7002);
        // Setting the time a minute ahead gives this fix a newer timestamp than the first one.
        moved.setTime(System.currentTimeMillis() + 60_000);
        LocationManager manager = (LocationManager) RunningContext.sAppContext.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(moved);
        TestServer.waitFor(() -> "34.8001".equals(positionOnServer().userLatitude));
        assertEquals("113.7002", RunningContext.getLocation().longitude);
    }
}
