/*
 * Shows the signed-in user's repair tasks as a paged list, with pull-down refresh and pull-up
 * load-more. Every reload goes through loadData, which either replaces the list or appends a page
 * to it; currentPageNo and mTaskOrderList are the state both paths share. Row buttons either open
 * another task activity under REQUEST_CODE, or collect input in a dialog (arrival time, reason)
 * and send a request through ApiModel. Successful actions, returns from those activities and
 * REPAIR_ORDER events all reload page 1. The EventBus registration made in onCreateView is undone
 * in onDestroyView.
 */
package com.obnovia.yhservice.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.EndTaskActivity;
import com.obnovia.yhservice.activity.ModifyTaskActivity;
import com.obnovia.yhservice.activity.SearchTaskActivity;
import com.obnovia.yhservice.activity.StartTaskActivity;
import com.obnovia.yhservice.adapter.TaskListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskHandleCancelReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleFinishTelReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleReceiveReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.DateUtil;
import com.obnovia.yhservice.util.LogUtils;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修任务列表（首页第一个 tab）：接单、开工、完工、取消、电话解决、修改，搜索栏进入任务搜索。
 * 成功操作、REPAIR_ORDER 事件以及任务页面返回后都从第一页重新加载。
 */
public class TaskOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TaskListAdapter.ButtonClickListener {

    public static final String TAG = "TaskOrderFragment";
    /**
     * One request code is shared by the search, start, end and modify screens, so any of them
     * coming back triggers the same reload.
     */
    public static final int REQUEST_CODE = 103;

    SwipeRefreshLayout swipeRefreshLayout;
    ListView mTaskLV;
    LinearLayout mSearchLL;
    TextView mUserNameTV;
    TextView mTaskNumTV;

    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;
    TaskListAdapter mTaskListAdapter;
    WaitDialog mWaitDialog;
    /**
     * Holds every loaded page in order; null before the first load or after an empty result.
     */
    List<TaskOrder> mTaskOrderList;

    /** 最后一次成功加载的页码 */
    private int currentPageNo = 1;
    /**
     * Page size sent to the server; also used by the load-more check to decide whether another
     * page can exist.
     */
    private int pageSize = 20;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it the destroyed view would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // Restarts location on every resume, because receive, cancel and phone resolution all send
        // the current position.
        RunningContext.startLocation(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);
        // The header holds the user name and task count; it is added before setAdapter and is not
        // part of the adapter's rows.
        mTaskLV.addHeaderView(addHeader());
        swipeRefreshLayout.setOnRefreshListener(this);
        // 布局里是 SwipeRefreshView（绑定按 SwipeRefreshLayout），上拉加载下一页
        SwipeRefreshView refreshView = (SwipeRefreshView) swipeRefreshLayout;
        refreshView.setItemCount(pageSize);
        refreshView.setOnLoadMoreListener(() -> {
            // 上一页不满说明没有更多
            if (mTaskOrderList == null || mTaskOrderList.size() < currentPageNo * pageSize) {
                refreshView.setLoading(false);
                return;
            }
            loadData(currentPageNo + 1, true);
        });
        mTaskListAdapter = new TaskListAdapter(mContext, this);
        mTaskLV.setAdapter(mTaskListAdapter);
        mTaskLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-down refresh is only enabled while the first row is visible, so scrolling
                // up inside the list is not taken as a refresh.
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
            }
        });
        // 搜索到的任务添加时要带上位置，先确认已定位
        mSearchLL.setOnClickListener(v -> {
            if (checkLocation()) {
                startActivityForResult(new Intent(mContext, SearchTaskActivity.class), REQUEST_CODE);
            }
        });

        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        // Registered before initData so that an event posted during the first load is not missed.
        EventBus.getDefault().register(this);
        // Must run after addHeader, because it writes the user name into the header's TextView.
        initData();
        return view;
    }

    /**
     * 添加列表header
     */
    private View addHeader() {
        View view = getLayoutInflater().inflate(R.layout.view_task_list_header, null);
        mUserNameTV = (TextView) view.findViewById(R.id.text_user_name);
        mTaskNumTV = (TextView) view.findViewById(R.id.text_task_num);
        return view;
    }

    private void initData() {
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // With no signed-in user the header stays empty and nothing is loaded; loadData makes the
        // same check for later calls.
        if (mLoginUserInfo == null) {
            return;
        }
        mUserNameTV.setText(String.format(getString(R.string.task_fragment_show_user_name), mLoginUserInfo.userName));
        loadData(1, false);
    }

    /**
     * pageNo is the page to fetch; loadMore chooses between appending to the list and replacing
     * it, and which indicator onFinish stops.
     */
    private void loadData(final int pageNo, final boolean loadMore) {
        if (mLoginUserInfo == null) {
            return;
        }
        TaskOrderReq req = new TaskOrderReq();
        req.userNo = mLoginUserInfo.userNo;
        req.pageNum = pageNo;
        req.pageSize = pageSize;
        mApiModel.queryTaskOrder(req, new ResultHandler<TaskOrderRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(TaskOrderRes res) {
                // 空结果显示“0个”并清空列表
                if (res == null || res.count == 0) {
                    mTaskNumTV.setText("0个");
                    mTaskOrderList = null;
                    mTaskListAdapter.setClear();
                    return;
                }
                mTaskNumTV.setText(res.count + "个");
                // The page number advances only on a non-empty success, so a failed load-more can
                // be retried for the same page.
                currentPageNo = pageNo;
                // Appending needs an existing list; if a refresh cleared it in the meantime, the
                // new page becomes the whole list.
                if (loadMore && mTaskOrderList != null) {
                    mTaskOrderList.addAll(res.list);
                } else {
                    mTaskOrderList = res.list;
                }
                mTaskListAdapter.setData(mTaskOrderList);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // Stops whichever indicator this request started: the footer for load-more, or the
                // pull-down spinner for a refresh.
                if (loadMore) {
                    ((SwipeRefreshView) swipeRefreshLayout).setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(1, false);
    }

    /*===========================列表按钮的事件===========================*/

    /**
     * 接单：先选预计到达时间
     */
    @Override
    public void receiveClick(TaskOrder order) {
        if (!checkLocation()) {
            return;
        }
        // The picker starts one hour from now; at 14:20 it opens at 15:20 on a 24-hour clock.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        TimePickerDialog picker = new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            Calendar arrival = Calendar.getInstance();
            arrival.set(Calendar.HOUR_OF_DAY, hourOfDay);
            arrival.set(Calendar.MINUTE, minute);
            arrival.set(Calendar.SECOND, 0);
            // 早于现在的时刻算作第二天
            if (arrival.before(Calendar.getInstance())) {
                arrival.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The time is sent to the server as text in yyyy-MM-dd HH:mm:ss.
            receive(order, DateUtil.formatDate(arrival.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        picker.setTitle("预计到达时间");
        picker.show();
    }

    private void receive(TaskOrder order, String predictArrivalTime) {
        // Uses the position from the last location update, which the checkLocation call in
        // receiveClick has already required.
        LocationInfo locationInfo = RunningContext.getLocation();
        TaskHandleReceiveReq req = new TaskHandleReceiveReq();
        req.userNo = mLoginUserInfo.userNo;
        req.taskNo = order.taskNo;
        req.predictArrivalTime = predictArrivalTime;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;
        req.userAddress = locationInfo.address;
        // The wait dialog is shown directly here because this handler does not override onStart.
        mWaitDialog.show();
        mApiModel.taskReceive(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(mContext, "接单成功");
                // A received task changes state, so the list is reloaded from page 1.
                loadData(1, false);
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(mContext, "接单失败：" + msg);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }

    @Override
    public void startClick(TaskOrder order) {
        Intent intent = new Intent(mContext, StartTaskActivity.class);
        // The whole order is passed, since TaskOrder is Serializable; modifyClick passes only the
        // task number.
        intent.putExtra(StartTaskActivity.TASK_EXTRA_KEY, order);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void endClick(TaskOrder order) {
        Intent intent = new Intent(mContext, EndTaskActivity.class);
        intent.putExtra(EndTaskActivity.TASK_EXTRA_KEY, order);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void modifyClick(TaskOrder order) {
        Intent intent = new Intent(mContext, ModifyTaskActivity.class);
        intent.putExtra(ModifyTaskActivity.TASK_NO_EXTRA_KEY, order.taskNo);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 取消：填写取消原因
     */
    @Override
    public void cancelClick(TaskOrder order) {
        if (!checkLocation()) {
            return;
        }
        // The request is built only after the dialog returns a non-empty reason.
        showReasonDialog("取消任务", "请输入取消原因", reason -> {
            LocationInfo locationInfo = RunningContext.getLocation();
            TaskHandleCancelReq req = new TaskHandleCancelReq();
            req.userNo = mLoginUserInfo.userNo;
            req.userName = mLoginUserInfo.userName;
            req.taskNo = order.taskNo;
            req.stopReason = reason;
            req.latitude = locationInfo.latitude;
            req.longitude = locationInfo.longitude;
            req.userAddress = locationInfo.address;
            mWaitDialog.show();
            // The action word fills the success and failure toasts, giving for example 取消成功 or
            // 取消失败：<message>.
            mApiModel.taskCancel(req, new HandleResult("取消"));
        });
    }

    /**
     * 电话解决：填写故障原因
     */
    @Override
    public void telFinishClick(TaskOrder order) {
        if (!checkLocation()) {
            return;
        }
        showReasonDialog("电话解决", "请输入故障原因", reason -> {
            LocationInfo locationInfo = RunningContext.getLocation();
            TaskHandleFinishTelReq req = new TaskHandleFinishTelReq();
            req.userNo = mLoginUserInfo.userNo;
            req.taskNo = order.taskNo;
            req.faultCause = reason;
            req.latitude = locationInfo.latitude;
            req.longitude = locationInfo.longitude;
            req.userAddress = locationInfo.address;
            mWaitDialog.show();
            mApiModel.taskFinishTel(req, new HandleResult("提交"));
        });
    }

    /**
     * 取消与电话解决的结果：成功后刷新列表并通知维修记录更新
     */
    private class HandleResult extends ResultHandler<Void> {
        /**
         * The verb shown in toasts: 取消 for a cancel, 提交 for a phone resolution.
         */
        private final String action;

        HandleResult(String action) {
            this.action = action;
        }

        @Override
        protected void onSuccess(Void data) {
            ToastUtils.showToast(mContext, action + "成功");
            loadData(1, false);
            // Cancelling or resolving a task by phone changes repair records, so subscribers to
            // REPAIR_RECORD are told to refresh.
            EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_RECORD));
        }

        @Override
        protected void onFailed(String code, String msg) {
            ToastUtils.showToast(mContext, action + "失败：" + msg);
        }

        @Override
        public void onFinish() {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 填写原因的对话框（dialog_cancel），内容为空时不提交
     */
    private void showReasonDialog(String title, String hint, ReasonListener listener) {
        // A new dialog is built on each call, so there is no reason left over from an earlier use.
        final Dialog dialog = new Dialog(mContext, R.style.cancelDialog);
        dialog.setContentView(R.layout.dialog_cancel);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        final EditText reasonET = (EditText) dialog.findViewById(R.id.edit_reason);
        reasonET.setHint(hint);
        dialog.findViewById(R.id.no).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.yes).setOnClickListener(v -> {
            String reason = reasonET.getText().toString().trim();
            // A blank or whitespace-only reason shows the hint as a toast and keeps the dialog
            // open.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToast(mContext, hint);
                return;
            }
            // The dialog is dismissed before the listener runs, so the listener's wait dialog is
            // not shown under the input dialog.
            dialog.dismiss();
            listener.onReason(reason);
        });
        dialog.show();
    }

    private interface ReasonListener {
        void onReason(String reason);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索添加、开工、完工、修改页面返回后刷新
        if (requestCode == REQUEST_CODE) {
            loadData(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        // Delivered on the main thread, so loadData can update views directly; other event types
        // are ignored.
        if (EventTypeEnum.REPAIR_ORDER.equals(event.eventType)) {
            loadData(1, false);
        }
    }
}
