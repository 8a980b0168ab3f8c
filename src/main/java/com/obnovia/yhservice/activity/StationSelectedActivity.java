/*
 * Lets the user pick a service station and return it to the caller. Opening the screen and each
 * search key press call searchData, which asks the server for page 1 of up to 50 stations filtered
 * by name and replaces the adapter contents. Tapping a row puts that adapter item in the result
 * intent with RESULT_OK and finishes; Cancel finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.adapter.StationListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.StationListReq;
import com.obnovia.yhservice.api.domain.response.ServiceStationListRes;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.WaitDialog;

/**
 * 选择站点：按名称搜索，点中的站点（StationModel）以 STATION_EXTRA_KEY 返回给调用方
 */
public class StationSelectedActivity extends BaseActivity {

    public static final String STATION_EXTRA_KEY = "station";

    EditText editTextSearch;
    TextView textViewCancel;
    ListView listView;

    StationListAdapter mStationListAdapter;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_select);
        ButterKnife.bind(this);
        // No context is passed; the one-argument constructor would ignore it anyway.
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(this);
        mStationListAdapter = new StationListAdapter(this);
        listView.setAdapter(mStationListAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // Position indexes the adapter's current list, which the latest successful search
            // filled.
            data.putExtra(STATION_EXTRA_KEY, mStationListAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        textViewCancel.setOnClickListener(v -> finish());
        editTextSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the keyboard's search action runs a query; other actions return false so the
            // editor handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed, so a box of spaces sends an empty string, not null.
                searchData(editTextSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        // 打开时先列出全部站点
        searchData(null);
    }

    /**
     * stationName 为空时查全部；只取第一页
     */
    private void searchData(String stationName) {
        StationListReq req = new StationListReq();
        req.stationName = stationName;
        req.pageNum = 1;
        // Only page 1 with 50 entries is requested, so a longer result shows its first 50.
        req.pageSize = 50;
        mApiModel.stationList(req, new ResultHandler<ServiceStationListRes>() {
            @Override
            public void onStart() {
                // The wait dialog follows the handler's onStart and onFinish, so it covers exactly
                // the request's lifetime.
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(ServiceStationListRes res) {
                // A null response or a count of 0 empties the list, so a search with no match
                // clears the earlier results.
                if (res == null || res.count == 0) {
                    mStationListAdapter.setClear();
                    return;
                }
                mStationListAdapter.setData(res.list);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
