/*
 * Screen that searches task orders by vehicle VIN and lets the user add one of the found tasks.
 * onCreate binds the views, sizes the status-bar spacer, gives the list adapter this activity as
 * its button listener and opens the keyboard. A search key press on the edit field runs
 * searchData, whose successful response goes to setData to fill or clear the list. When
 * addTaskClick is called through the adapter's listener, it sends a request built from the order,
 * the user number and the current location, and closes the screen on success. Both requests share
 * one wait dialog, shown on start and dismissed on finish.
 */
package com.obnovia.yhservice.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TaskSearchListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskHandlerAddReq;
import com.obnovia.yhservice.api.domain.request.TaskSearchOrderReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.KeyboardHelper;
import com.obnovia.yhservice.util.ToastUtils;

public class SearchTaskActivity extends BaseActivity implements TaskSearchListAdapter.ButtonClickListener {
    public static final String TAG = "SearchTaskActivity";

    /**
     * These four view fields are assigned by SearchTaskActivity_ViewBinding, so they can only be
     * used after ButterKnife.bind in onCreate.
     */
    EditText mSearchEditText;
    TextView mCancelTV;
    ListView mListView;
    View bar;

    TaskSearchListAdapter mTaskSearchListAdapter;

    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    /**
     * Read once in onCreate, so later searches and add requests use the user who was logged in
     * when the screen opened.
     */
    LoginUserInfo mLoginUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent status bar the layout draws under it, and the bar view sized in
        // setStatusBarHeight fills that strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_search_task);
        // Must come before setStatusBarHeight and the listener setup, because both dereference the
        // bound view fields.
        ButterKnife.bind(this);

        setStatusBarHeight(getStatusBarHeight());

        mLoginUserInfo = RunningContext.getsLoginUserInfo();

        mTaskSearchListAdapter = new TaskSearchListAdapter(this, this);
        mListView.setAdapter(mTaskSearchListAdapter);

        mApiModel = new ApiModel();

        mWaitDialog = new WaitDialog(this);

        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the field is empty, while other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchEditText.getText().toString().isEmpty()) {
                        ToastUtils.showToast(RunningContext.sAppContext, "搜索栏不能为空！");
                    } else {
                        searchData();
                    }
                    return true;
                }
                return false;
            }
        });

        KeyboardHelper.getInstance().openKeyBoard(mSearchEditText);

    }

    /**
     * Changes only the height of the spacer's existing layout params and reapplies them, so width
     * and margins stay as set in the layout.
     */
    public void setStatusBarHeight(int height){
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        layoutParams.height = height;
        bar.setLayoutParams(layoutParams);
    }

    private void searchData() {
        // Silently does nothing without a logged-in user or with empty text. The empty check
        // repeats the one the editor listener already makes.
        if (mLoginUserInfo == null) return;
        String text = mSearchEditText.getText().toString();
        if (TextUtils.isEmpty(text)) return;

        // The whole search text goes into vehicleVin, and only page 1 with size 20 is requested;
        // this screen never fetches a later page.
        TaskSearchOrderReq req = new TaskSearchOrderReq();
        req.userNo = mLoginUserInfo.userNo;
        req.vehicleVin = text;
        req.pageNum = 1;
        req.pageSize = 20;

        // With no onFailed override, a failed search leaves the list with its previous contents
        // and only the default handler runs.
        mApiModel.querySearchTaskOrder(req, new ResultHandler<TaskOrderRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(TaskOrderRes res) {
                setData(res);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }

    private void setData(TaskOrderRes res) {
        // A null response or a count of 0 empties the list, e.g. count 0 calls setClear. Otherwise
        // res.list replaces the data without being checked against count.
        if (res == null || res.count == 0){
            mTaskSearchListAdapter.setClear();
            return;
        }

        mTaskSearchListAdapter.setData(res.list);
    }

    /**
     * On success this shows a toast and finishes the activity. On failure the activity stays open
     * and shows the server message after the default handling in super.onFailed.
     */
    @Override
    public void addTaskClick(TaskOrder order) {
        TaskHandlerAddReq req = buildAddReq(order);
        mApiModel.addTask(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(Void result) {
                ToastUtils.showToast(SearchTaskActivity.this, "添加成功");
                finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showToast(SearchTaskActivity.this, "添加失败！"+message);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * Combines the order's taskNo, the user number captured in onCreate and the longitude,
     * latitude and address from RunningContext.getLocation into one add request.
     */
    private TaskHandlerAddReq buildAddReq(TaskOrder order) {
        TaskHandlerAddReq req = new TaskHandlerAddReq();
        req.taskNo = order.taskNo;
        req.userNo = mLoginUserInfo.userNo;

        LocationInfo info = RunningContext.getLocation();
        req.longitude = info.longitude;
        req.latitude = info.latitude;
        req.userAddress = info.address;

        return req;
    }
}
