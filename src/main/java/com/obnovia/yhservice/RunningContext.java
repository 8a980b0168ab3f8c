/*
 * Holds app-wide static state: the application Context, the login user kept in memory and stored
 * as JSON in shared preferences, the team member list, permission checks and the device location.
 * Login reads load the stored JSON once, and writes update memory and storage together.
 * startLocation registers sLocationListener once, and each fix passes through onLocation, which
 * publishes the coordinates at once, fills in city and address on a geocoding thread, and reports
 * the result through ApiModel when a user is logged in. getPrefs and onLocation read sAppContext,
 * so YHApplication must set it first.
 */
package com.obnovia.yhservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.UpdateLocationReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.push.PushService;
import com.obnovia.yhservice.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用运行时的全局状态：应用 Context、登录用户、定位、权限与启动初始化。全部为静态成员。
 */
public class RunningContext {
    private static final String TAG = "RunningContext";

    /** 拍照权限的请求码，PickPartActivity.onRequestPermissionsResult 按它处理 */
    public static final int CAMERA_REQUEST_CODE = 300;
    /** 定位权限的请求码 */
    public static final int LOCATION_REQUEST_CODE = 301;

    /**
     * Shared preferences file and key under which the login user's JSON is kept.
     */
    private static final String PREFS_NAME = "yhservice_running";
    private static final String KEY_LOGIN_USER = "login_user_info";

    /** 定位更新的最小间隔（毫秒）与最小距离（米） */
    private static final long LOCATION_MIN_TIME = 30 * 1000;
    private static final float LOCATION_MIN_DISTANCE = 20;

    /** 应用 Context，由 YHApplication.onCreate 设置 */
    public static Context sAppContext;

    /** 组长统计页选中的年份（四位数字），空表示未选 */
    public static String masterSelectYear;

    /**
     * sLoginLoaded separates not yet read from read but logged out, since sLoginUserInfo is null
     * in both cases.
     */
    private static LoginUserInfo sLoginUserInfo;
    private static boolean sLoginLoaded;

    /**
     * Each fix replaces the whole LocationInfo rather than editing it, and the field is volatile,
     * so a reader on any thread sees either the old object or the new one.
     */
    private static volatile LocationInfo sLocation;
    /**
     * Set only after at least one provider accepted the listener, so a startLocation call in which
     * every provider failed tries to register again next time.
     */
    private static boolean sLocationListening;
    /** 本进程内是否已经自动申请过定位权限，避免拒绝后每次 onResume 反复弹出 */
    private static boolean sLocationPermissionAsked;
    /**
     * Created on the first fix that needs geocoding; its single thread runs lookups one after
     * another.
     */
    private static ExecutorService sGeocodeExecutor;

    private static List<ServiceUserDetail> sServiceUserDetailList = new ArrayList<>();

    /**
     * Registered with the main looper, so onLocation runs on the main thread for each update.
     */
    private static final LocationListener sLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private RunningContext() {
    }

    /*************************************登录用户*************************************/

    /**
     * 当前登录用户，未登录为 null。首次调用时从本地存储读取。
     */
    public static synchronized LoginUserInfo getsLoginUserInfo() {
        // On the first call the stored key is read; if it is missing or empty, null is returned
        // and preferences are not read again in this process.
        if (!sLoginLoaded) {
            sLoginLoaded = true;
            String json = getPrefs().getString(KEY_LOGIN_USER, null);
            if (!TextUtils.isEmpty(json)) {
                sLoginUserInfo = new Gson().fromJson(json, LoginUserInfo.class);
            }
        }
        return sLoginUserInfo;
    }

    /**
     * 保存登录用户并持久化；传 null 表示退出登录，同时清除本地存储。
     */
    public static synchronized void setsLoginUserInfo(LoginUserInfo loginUserInfo) {
        sLoginUserInfo = loginUserInfo;
        // Marking the value as loaded stops a later get from replacing it with the stored JSON.
        sLoginLoaded = true;
        SharedPreferences.Editor editor = getPrefs().edit();
        if (loginUserInfo == null) {
            editor.remove(KEY_LOGIN_USER);
        } else {
            editor.putString(KEY_LOGIN_USER, new Gson().toJson(loginUserInfo));
        }
        // apply writes in the background, but memory is already updated, so reads in this process
        // see the new user at once.
        editor.apply();
    }

    private static SharedPreferences getPrefs() {
        // Throws NullPointerException if called before YHApplication.onCreate has set sAppContext.
        return sAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /*************************************组长下属列表*************************************/

    /**
     * 组长的在职下属列表，从不返回 null。
     */
    public static List<ServiceUserDetail> getServiceUserDetailList() {
        // Returns the stored list itself, not a copy, so callers share it.
        return sServiceUserDetailList;
    }

    public static void setServiceUserDetailList(List<ServiceUserDetail> list) {
        // A null list becomes a new empty list, which keeps the getter's promise of never
        // returning null.
        sServiceUserDetailList = list == null ? new ArrayList<>() : list;
    }

    /*************************************初始化*************************************/

    /**
     * 初始化图片加载器（只做一次）并启动推送服务。
     */
    public static void initApp() {
        // The guard keeps repeated calls from initialising ImageLoader twice; the push service
        // start is still sent on every call.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(sAppContext));
        }
        sAppContext.startService(new Intent(sAppContext, PushService.class));
    }

    /*************************************权限*************************************/

    /**
     * 拍照需要的权限是否都已授予；未授予且 request 为 true 时以请求码 300 申请。
     */
    public static boolean checkCameraPermission(Activity activity, boolean request) {
        String[] permissions;
        // Android 11 起写外部存储的权限不再授予，拍照文件由相机通过 FileProvider 写入。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        // checkPermissions asks only for what is missing; for example on API 29 with CAMERA
        // granted, it requests WRITE_EXTERNAL_STORAGE alone with code 300 and returns false.
        return checkPermissions(activity, permissions, CAMERA_REQUEST_CODE, request);
    }

    /**
     * 定位权限是否已授予；未授予且 request 为 true 时以请求码 301 申请。
     */
    public static boolean checkLocationPermission(Activity activity, boolean request) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (hasLocationPermission(activity)) return true;
        if (request) {
            // Every explicit request, including one not made through startLocation, counts toward
            // startLocation's once-per-process automatic request.
            sLocationPermissionAsked = true;
            ActivityCompat.requestPermissions(activity, permissions, LOCATION_REQUEST_CODE);
        }
        return false;
    }

    private static boolean hasLocationPermission(Context context) {
        // 精确或粗略定位任一授予即可定位。
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkPermissions(Activity activity, String[] permissions, int requestCode, boolean request) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // All granted returns true without showing any dialog.
        if (missing.isEmpty()) return true;
        if (request) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }

    /*************************************定位*************************************/

    /**
     * 最近一次定位结果，尚未定位时为 null。
     */
    public static LocationInfo getLocation() {
        return sLocation;
    }

    /**
     * 开始定位：缺少权限时（request 为 true 且本进程尚未自动申请过）申请权限后返回；
     * 已有权限时向现有的 GPS/网络定位源注册更新（只注册一次），并先取最近的已知位置。可重复调用。
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(Activity activity, boolean request) {
        // Without permission nothing is registered; no location arrives until startLocation is
        // called again after the grant.
        if (!hasLocationPermission(activity)) {
            if (request && !sLocationPermissionAsked) {
                checkLocationPermission(activity, true);
            }
            return;
        }
        LocationManager locationManager = (LocationManager) sAppContext.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = new ArrayList<>();
        List<String> allProviders = locationManager.getAllProviders();
        // Only the GPS and network providers are used, in that order, and only when the device has
        // them.
        if (allProviders.contains(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) providers.add(LocationManager.NETWORK_PROVIDER);

        Location lastKnown = null;
        boolean registered = false;
        for (String provider : providers) {
            try {
                // Once the listener is registered, repeated calls only refresh the last-known
                // location.
                if (!sLocationListening) {
                    locationManager.requestLocationUpdates(provider, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE,
                            sLocationListener, Looper.getMainLooper());
                    registered = true;
                }
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the newest cached fix across providers; for example GPS at time 1000 and
                // network at time 5000 gives the network fix.
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A provider that throws is logged and skipped, and the loop goes on to the next
                // one.
                LogUtils.d(TAG, "定位源不可用：" + provider + " " + e.getMessage());
            }
        }
        if (registered) sLocationListening = true;
        // 还没有定位结果时用最近的已知位置先顶上。
        if (sLocation == null && lastKnown != null) {
            // Passes through onLocation like a live fix, so it is geocoded and reported the same
            // way.
            onLocation(lastKnown);
        }
    }

    /**
     * 收到一次定位：先记下经纬度，再在后台线程用 Geocoder 补城市与地址，回到主线程后更新并上报。
     */
    private static void onLocation(Location location) {
        if (location == null) return;
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // A fresh object for each fix, so the identity check after geocoding can tell whether a
        // newer fix has arrived.
        LocationInfo info = new LocationInfo();
        info.latitude = String.valueOf(latitude);
        info.longitude = String.valueOf(longitude);
        // 地址未解析前保留上一次的城市与地址。
        LocationInfo last = sLocation;
        if (last != null) {
            info.city = last.city;
            info.address = last.address;
        }
        // Coordinates are published before geocoding, so getLocation returns them at once.
        sLocation = info;

        // Without a geocoder the fix is reported immediately, carrying the previous city and
        // address.
        if (!Geocoder.isPresent()) {
            reportLocation(info);
            return;
        }
        if (sGeocodeExecutor == null) {
            sGeocodeExecutor = Executors.newSingleThreadExecutor();
        }
        final Context context = sAppContext;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sGeocodeExecutor.execute(() -> {
            String city = null;
            String address = null;
            try {
                // At most one result is asked for; on an exception or empty result city and
                // address stay null, and the earlier values are kept below.
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    city = a.getLocality();
                    address = a.getAddressLine(0);
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "地址解析失败：" + e.getMessage());
            }
            final String resultCity = city;
            final String resultAddress = address;
            mainHandler.post(() -> {
                // Runs on the main thread, the same thread that writes sLocation in onLocation.
                LocationInfo current = sLocation;
                // 解析期间若已有更新的定位，就不再覆盖。
                if (current != info) return;
                // A new object is built rather than editing info, so an object is never changed
                // after it has been published.
                LocationInfo resolved = new LocationInfo();
                resolved.latitude = info.latitude;
                resolved.longitude = info.longitude;
                resolved.city = resultCity != null ? resultCity : info.city;
                resolved.address = resultAddress != null ? resultAddress : info.address;
                sLocation = resolved;
                // Each fix is reported at most once: a fix replaced before its lookup ends is
                // dropped above.
                reportLocation(resolved);
            });
        });
    }

    /**
     * 已登录时把位置上报给服务器。
     */
    private static void reportLocation(LocationInfo info) {
        // Nothing is sent while logged out.
        LoginUserInfo loginUserInfo = getsLoginUserInfo();
        if (loginUserInfo == null) return;
        UpdateLocationReq req = new UpdateLocationReq();
        req.userNo = loginUserInfo.userNo;
        req.userLatitude = info.latitude;
        req.userLongitude = info.longitude;
        req.userAddress = info.address;
        // The result is ignored; a failure only reaches ResultHandler's default logging.
        new ApiModel().updateLocation(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
            }
        });
    }
}
