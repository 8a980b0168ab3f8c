package com.obnovia.yhservice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.obnovia.networker.NetworkerClient;
import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.stubserver.StubServer;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.view.SwipeRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: one server stand-in per test sandbox, re-seeded for each test, the app pointed at it;
 * logs seeded users in and waits for the server's answers on the main looper.
 */
public final class TestServer {

    /** Seeded accounts (stubs/server/seed.json), all with password 123456. */
    public static final String MASTER = "13800000001";
    public static final String WORKER = "13800000002";
    public static final String PASSWORD = "123456";

    private static StubServer server;

    private TestServer() {
    }

    /** Re-seeds the server and clears what the app keeps in static state between tests. */
    public static StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ApiModel.BASE_URL_PROPERTY, server.baseUrl());
        } else {
            server.reset();
        }
        for (String name : new String[]{"sLoginUserInfo", "sLocation"}) {
            setStatic(RunningContext.class, name, null);
        }
        for (String name : new String[]{"sLoginLoaded", "sLocationListening", "sLocationPermissionAsked"}) {
            setStatic(RunningContext.class, name, false);
        }
        RunningContext.masterSelectYear = null;
        setStatic(NetworkerClient.class, "sBuilder", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the storage roots it first read, and each test has its own storage dirs.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        return server;
    }

    /** Stops the server, so that calls meet a network failure; the next start() brings a new one. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /**
     * Runs the action while the server is down, so that its calls fail, lets the failures come
     * back, then brings the server up again at the same address with fresh seeded data.
     */
    public static void whileDown(Runnable action) {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        action.run();
        settle();
        server = StubServer.start(port);
    }

    /** A list the server keeps (a field of its Store), to change what it holds. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> stored(String name) {
        try {
            Object store = field(server, "store");
            return (List<T>) field(store, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Scrolls the list to its end and pulls up, as a user asks for the next page. */
    public static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View swipe = list;
        while (!(swipe instanceof SwipeRefreshView)) {
            swipe = (View) swipe.getParent();
        }
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Logs a seeded user in through the server, as LoginActivity stores it. */
    public static LoginUserInfo login(String tel) {
        ServiceUserLoginReq req = new ServiceUserLoginReq();
        req.userTel = tel;
        req.userPassword = PASSWORD;
        LoginUserInfo[] user = new LoginUserInfo[1];
        new ApiModel().login(req, new ResultHandler<LoginUserInfo>() {
            @Override
            protected void onSuccess(LoginUserInfo data) {
                user[0] = data;
            }
        });
        waitFor(() -> user[0] != null);
        RunningContext.setsLoginUserInfo(user[0]);
        return user[0];
    }

    /** Grants location and gives the device a position fix that RunningContext picks up. */
    public static void locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(34.7466);
        location.setLongitude(113.6254);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        RunningContext.startLocation(Robolectric.buildActivity(Activity.class).setup().get(), false);
        waitFor(() -> RunningContext.getLocation() != null);
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every request in flight come back. */
    public static void settle() {
        long quiet = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
