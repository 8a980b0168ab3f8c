/*
 * Shows one list of repair task orders for the logged-in user's station, fetched in pages of ten
 * with pull-to-refresh and load-more. The status filter is read once from the fragment arguments.
 * The service user and query date arrive through setParam from the parent pager fragment, which
 * then calls loadToServer. loadToServer builds the request, and its callback either replaces the
 * list (first page or refresh) or appends to it (load-more), then hands the whole list to the
 * adapter. Row buttons open the transfer or appeal screens for the tapped order.
 */
package com.obnovia.yhservice.fragment.master;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.master.MasterAppealManagerActivity;
import com.obnovia.yhservice.activity.master.MasterUserSelectActivity;
import com.obnovia.yhservice.adapter.TaskManagerRepairListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationTaskListReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerRepairListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key and values read in onCreateView; loadToServer maps each value to a set of order
     * status codes.
     */
    public static final String STATUS_KEY = "STATUS";
    public static final String STATUS_ALL = "STATUS_ALL";
    public static final String STATUS_TODO = "STATUS_TODO";
    public static final String STATUS_ING = "STATUS_ING";
    public static final String STATUS_FINISH = "STATUS_FINISH";

    /* 全局 */
    LoginUserInfo mLoginUserInfo;

    String status;
    String userNo;
    String queryDate;

    SwipeRefreshView swipeRefreshLayout;

    ListView task_lv;
    List<TaskOrder> taskOrderList;
    TaskManagerRepairListAdapter taskManagerRepairListAdapter;

    /* 网络接口 */
    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    /* 当前加载的页数 */
    int currentPageNo = 1;
    /* 每页加载的数量 */
    int pageSize = 10;
    /**
     * Total matching orders from the last non-empty response; load-more stops once the loaded list
     * reaches this number.
     */
    long totalCount = 0;

    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            /* 加载更多 */
            if (taskOrderList != null && taskOrderList.size() >= totalCount) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
                return;
            }
            loadToServer(taskOrderList == null ? 1 : currentPageNo + 1, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_manager_repair_list, container, false);
        ButterKnife.bind(this, rootView);
        // Status must be set before the first load, because loadToServer reads it.
        status = this.getArguments().getString(STATUS_KEY);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        taskManagerRepairListAdapter = new TaskManagerRepairListAdapter(getActivity());
        taskManagerRepairListAdapter.setOnButtonClicker(mOnButtonClicker);
        task_lv.setAdapter(taskManagerRepairListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        loadToServer(1, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        this.loadToServer(1, false);
    }

    /**
     * Only stores the filters; the caller must then call loadToServer to apply them.
     */
    public void setParam(String userNo, String queryDate) {
        this.userNo = userNo;
        this.queryDate = queryDate;
    }

    public void loadToServer(final int pageNum, final boolean loadMore) {
        GetStationTaskListReq getStationTaskListReq = new GetStationTaskListReq();
        getStationTaskListReq.pageNum = pageNum;
        getStationTaskListReq.pageSize = pageSize;
        // Relies on mLoginUserInfo, which is set in onCreateView.
        getStationTaskListReq.loginUserNo = mLoginUserInfo.userNo;
        getStationTaskListReq.stationId = mLoginUserInfo.stationId;

        // STATUS_ALL, or any unknown status, leaves the list empty and sends no status filter; the
        // other values send fixed code strings.
        List<String> orderStatus = new ArrayList<>();
        if (STATUS_FINISH.equals(status)) {
            orderStatus.add("7");
        } else if (STATUS_ING.equals(status)) {
            orderStatus.add("3");
            orderStatus.add("5");
        } else if (STATUS_TODO.equals(status)) {
            orderStatus.add("1");
            orderStatus.add("2");
        } else {
            /* 全部不用加了 */
        }
        getStationTaskListReq.orderStatusList = orderStatus;

        // A null or empty userNo gives an empty list, which applies no service user filter.
        List<String> serviceUserNoList = new ArrayList<>();
        if (!TextUtils.isEmpty(userNo)) {
            serviceUserNoList.add(userNo);
        }
        getStationTaskListReq.serviceUserNoList = serviceUserNoList;
        /* 服务时间 */
        getStationTaskListReq.queryStartTime = queryDate;
        // The same value is sent as start and end, limiting results to one day; it is null or
        // empty when no date is picked.
        getStationTaskListReq.queryEndTime = queryDate;
        mApiModel.getStationTaskList(getStationTaskListReq, new ResultHandler<TaskOrderRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // Ends the indicator this call belongs to: the loading footer for load-more, and
                // the pull-down spinner otherwise.
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(TaskOrderRes res) {
                // A null response leaves the list, count and page number unchanged.
                if (res == null) {
                    return;
                }
                // No results clears the list and the adapter but keeps totalCount and
                // currentPageNo from earlier. The null taskOrderList then makes the next load-more
                // ask for page 1.
                if (res.count == 0) {
                    taskOrderList = null;
                    taskManagerRepairListAdapter.setClear();
                    return;
                }
                totalCount = res.count;
                // The page number only advances on success, so a failed load-more retries the same
                // page.
                currentPageNo = pageNum;
                // Appends for load-more. A refresh, or a load-more with nothing loaded, replaces
                // the list with the response list object itself, which later appends then extend.
                if (loadMore && taskOrderList != null) {
                    taskOrderList.addAll(res.list);
                } else {
                    taskOrderList = res.list;
                }
                taskManagerRepairListAdapter.setData(taskOrderList);
            }
        });

    }

    /**
     * Row button handlers. Transfer opens the user picker with the order's task number and current
     * service user preselected; appeal opens the appeal screen for the order's task number.
     */
    private TaskManagerRepairListAdapter.OnButtonClicker mOnButtonClicker = new TaskManagerRepairListAdapter.OnButtonClicker() {
        @Override
        public void transferClick(TaskOrder taskOrder) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MasterUserSelectActivity.class);
            intent.putExtra(MasterUserSelectActivity.SELECTED_TASK_NO_KEY, taskOrder.taskNo);
            intent.putExtra(MasterUserSelectActivity.DEFAULT_SELECTED_USER_KEY, taskOrder.serviceUserNo);
            startActivity(intent);
        }

        @Override
        public void appealClick(TaskOrder taskOrder) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MasterAppealManagerActivity.class);
            intent.putExtra(MasterAppealManagerActivity.SELECTED_TASK_NO_KEY, taskOrder.taskNo);
            startActivity(intent);
        }
    };

}
