/*
 * Lists the part orders for one status page, fetched from the server ten at a time. The STATUS_KEY
 * argument decides which order status codes go into each request, and setParam supplies the user
 * and date filters from the parent. The initial load and pull-to-refresh fetch page 1 and replace
 * the rows, while scrolling to the bottom fetches the next page and appends it. currentPageNo and
 * totalCount change only on successful non-empty responses, and they decide when loading more
 * stops.
 */
package com.obnovia.yhservice.fragment.master;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TaskManagerPartListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationPartListReq;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerPartListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String STATUS_KEY = "STATUS";
    public static final String STATUS_ALL = "STATUS_ALL";
    public static final String STATUS_ING = "STATUS_ING";
    public static final String STATUS_FINISH = "STATUS_FINISH";

    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.part_lv)
    ListView part_lv;

    List<PartOrder> partOrderList;
    TaskManagerPartListAdapter taskManagerPartListAdapter;

    LoginUserInfo mLoginUserInfo;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    /**
     * Read from the arguments in onCreateView. STATUS_ALL matches neither branch in loadToServer,
     * so its request carries an empty status list.
     */
    String status;

    String userNo;
    String queryDate;

    //当前页码，>=1
    int currentPageNo = 1;
    //每页显示的条目个数
    int pageSize = 10;
    //总条目数,默认0
    long totalCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_manager_part_list, container, false);
        ButterKnife.bind(this, view);
        // The arguments must be set before the view is created, as TaskManagerPartFragment does
        // for each page.
        status = getArguments().getString(STATUS_KEY);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        taskManagerPartListAdapter = new TaskManagerPartListAdapter(getActivity());
        part_lv.setAdapter(taskManagerPartListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);

        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        //网络请求获取第一页数据并填充到列表中
        loadToServer(1, false);
        return view;
    }

    public void setParam(String userNo, String queryDate){
        this.userNo = userNo;
        this.queryDate = queryDate;
    }

    /**
     * pageNum is 1-based. When loadMore is true, the result is appended to the current rows; when
     * false, it replaces them.
     */
    public void loadToServer(final int pageNum,final boolean  loadMore) {
        GetStationPartListReq req = new GetStationPartListReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;

        List<String> orderStatusList = new ArrayList<>();
        if (STATUS_FINISH.equals(status)) {
            orderStatusList.add("6");
            orderStatusList.add("5");
        } else if (STATUS_ING.equals(status)) {
            orderStatusList.add("1");
            orderStatusList.add("2");
            orderStatusList.add("3");
            orderStatusList.add("4");
        }
        req.orderStatusList = orderStatusList;

        // A null or empty userNo leaves serviceUserNoList empty.
        List<String > serviceList = new ArrayList<>();
        if(!TextUtils.isEmpty(userNo)){
            serviceList.add(userNo);
        }
        req.serviceUserNoList = serviceList;

        // Both bounds take the single selected date, which is null until one is picked and empty
        // after the date picker's reset.
        req.queryStartTime = queryDate;
        req.queryEndTime = queryDate;

        mApiModel.getStationPartList(req, new ResultHandler<PartOrderRes>() {

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // Stops only the indicator that matches how the request started: the bottom loader
                // for loadMore, and the pull spinner otherwise.
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(PartOrderRes resultBody) {
                if(resultBody == null){
                    return;
                }
                // A zero count empties both the list and the adapter, so a filter with no matches
                // shows no stale rows. totalCount and currentPageNo keep their old values in this
                // case.
                if(resultBody.count == 0){
                    partOrderList = null;
                    taskManagerPartListAdapter.setClear();
                    return;
                }

                totalCount = resultBody.count;
                // Because pageNum is recorded only on success, a failed load-more leaves
                // currentPageNo unchanged, and the next scroll asks for the same page again.
                currentPageNo = pageNum;

                // Appends only when loading more onto existing rows. A load-more with no rows yet,
                // or any page-1 load, replaces the list with the response's list.
                if(loadMore && partOrderList != null){
                    partOrderList.addAll(resultBody.list);
                }else{
                    partOrderList = resultBody.list;
                }

                taskManagerPartListAdapter.setData(partOrderList);
            }
        });

    }

    /**
     * 下拉刷新的响应监听方法
     */
    @Override
    public void onRefresh() {
        loadToServer(1, false);
    }

    /**
     * 滑动到页面底部的回调
     */
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Keeps loading while fewer rows are held than totalCount. With totalCount 25 and
            // pageSize 10, the 20 rows held after page 2 trigger page 3, and at 25 rows loading
            // ends with a toast. With no rows yet, it asks for page 1 in append mode.
            if (partOrderList == null || (partOrderList != null && partOrderList.size() < totalCount)) {
                loadToServer(partOrderList == null ? 1 : currentPageNo + 1, true);
            } else {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
            }
        }
    };
}
