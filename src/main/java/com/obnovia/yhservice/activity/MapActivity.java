/*
 * Lets the user pick a vehicle location without a map; the pick is held in mLocation and shown as
 * address plus coordinates. It starts from the PRE_LOCATION extra when given, else from the
 * device's current fix. Searching an address runs Geocoder on a background thread and lists the
 * results, and tapping a row selects it; the current button selects the device fix. Confirm
 * returns the pick under LOCATION with result code 109, not RESULT_OK, so callers have to match
 * that code.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.util.LogUtils;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择车辆位置（无地图 SDK 的简易页面）：从 PRE_LOCATION 或设备当前位置开始，可按地址查询（Geocoder）
 * 或取当前位置，确定后以结果码 109 返回 LOCATION。
 */
public class MapActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {
    public static final String TAG = "MapActivity";

    public static final String PRE_LOCATION_KEY = "PRE_LOCATION";
    public static final String LOCATION_KEY = "LOCATION";
    /**
     * Leaving by the back button calls finish without setResult, so callers then see
     * RESULT_CANCELED instead.
     */
    public static final int RESULT_CODE_LOCATION = 109;

    TranslucentActionBar mActionBar;
    EditText mKeyWordET;
    ListView mListView;
    TextView mAddressTV;

    /** 当前选中的位置，未选时为 null */
    LocationInfo mLocation;
    /**
     * Row i of mAdapter shows mResults.get(i).address; showResults replaces both together so click
     * positions stay valid.
     */
    List<LocationInfo> mResults = new ArrayList<>();
    ArrayAdapter<String> mAdapter;

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_map);
        mActionBar = findViewById(R.id.action_bar);
        mKeyWordET = findViewById(R.id.keyWord);
        mListView = findViewById(R.id.listview);
        mAddressTV = findViewById(R.id.tv_address);
        mActionBar.setData("选择位置", R.mipmap.ic_back, null, 0, null, this);
        mActionBar.setStatusBarHeight(getStatusBarHeight());

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> select(mResults.get(position)));
        mKeyWordET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mKeyWordET.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.start).setOnClickListener(v -> search(mKeyWordET.getText().toString().trim()));
        findViewById(R.id.current).setOnClickListener(v -> selectCurrent(true));
        findViewById(R.id.btn_submit).setOnClickListener(v -> confirm());

        // Location starts just before selectCurrent(false); if no fix exists yet, nothing is
        // selected.
        RunningContext.startLocation(this, true);
        LocationInfo pre = (LocationInfo) getIntent().getSerializableExtra(PRE_LOCATION_KEY);
        if (pre != null) {
            select(pre);
        } else {
            // showTip is false, so opening the page without a fix shows no toast and mLocation
            // stays null until the user picks.
            selectCurrent(false);
        }
    }

    /**
     * 取设备当前位置；showTip 为 true 时取不到会提示
     */
    private void selectCurrent(boolean showTip) {
        LocationInfo location = RunningContext.getLocation();
        if (location == null) {
            if (showTip) ToastUtils.showToast(this, "未获取到当前位置，请确认开启定位权限");
            return;
        }
        // Copies four fields into a new LocationInfo instead of keeping the object from
        // RunningContext.
        LocationInfo info = new LocationInfo();
        info.latitude = location.latitude;
        info.longitude = location.longitude;
        info.city = location.city;
        // With no address the coordinates stand in as text; latitude 31.2 and longitude 121.5 give
        // "31.2,121.5".
        info.address = TextUtils.isEmpty(location.address)
                ? location.latitude + "," + location.longitude : location.address;
        select(info);
    }

    private void select(LocationInfo location) {
        mLocation = location;
        // Address on the first line, then longitude before latitude.
        mAddressTV.setText(location.address + "\n" + location.longitude + ", " + location.latitude);
    }

    /**
     * 在后台按地址查询，结果回到主线程显示在列表里
     */
    private void search(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast(this, "请输入地址");
            return;
        }
        if (!Geocoder.isPresent()) {
            ToastUtils.showToast(this, "当前设备不支持地址查询");
            return;
        }
        new Thread(() -> {
            List<LocationInfo> found = new ArrayList<>();
            try {
                // getFromLocationName blocks, so it runs on this worker thread; at most 10 results
                // are asked for.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocationName(keyWord, 10);
                if (addresses != null) {
                    for (Address address : addresses) {
                        LocationInfo info = new LocationInfo();
                        info.latitude = String.valueOf(address.getLatitude());
                        info.longitude = String.valueOf(address.getLongitude());
                        info.city = address.getLocality();
                        // Falls back to the typed keyword when the first address line is empty.
                        info.address = TextUtils.isEmpty(address.getAddressLine(0)) ? keyWord : address.getAddressLine(0);
                        found.add(info);
                    }
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "地址查询失败：" + e.getMessage());
            }
            // The list is built only on this thread and handed to the main thread for display.
            runOnUiThread(() -> showResults(found));
        }).start();
    }

    private void showResults(List<LocationInfo> found) {
        // Drops results that arrive after the page has started finishing.
        if (isFinishing()) return;
        // Replaced before the adapter is refilled; an earlier mLocation stays selected until a row
        // is tapped.
        mResults = found;
        mAdapter.clear();
        for (LocationInfo info : found) {
            mAdapter.add(info.address);
        }
        if (found.isEmpty()) {
            ToastUtils.showToast(this, "未找到该地址");
        }
    }

    private void confirm() {
        // Without a pick, nothing is returned and the page stays open.
        if (mLocation == null) {
            ToastUtils.showToast(this, "请选择地点");
            return;
        }
        Intent data = new Intent();
        data.putExtra(LOCATION_KEY, mLocation);
        setResult(RESULT_CODE_LOCATION, data);
        finish();
    }
}
