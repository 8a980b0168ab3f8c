/*
 * Shows a paged list of per-user part order totals for the logged-in user's station and for one
 * year, which is read from the intent. createView wires the pull-to-refresh and load-more
 * listeners and then requests page 1. A refresh reloads page 1 and replaces the list, while
 * load-more asks for the next page and appends it. The response handler updates the list, the page
 * number and the server total, and the listeners read them. Tapping a row opens
 * MasterUserPartDetailActivity for that user and year.
 */
package com.obnovia.yhservice.activity.master;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.UserPartListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.ServiceUserPartOrderTotal;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

/**
 * 服务商配件工单列表Activity
 */

public class MasterUserPartActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Holds the same string as MasterUserPartDetailActivity.EXTRA_YEAR_KEY, so the year put under
     * this key is read back by that screen.
     */
    public static final String EXTRA_YEAR_KEY = "EXTRA_YEAR";

    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.lv)
    ListView mLV;

    WaitDialog mWaitDialog;

    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;

    //参数
    String year;

    //服务商配件工单
    List<ServiceUserPartOrderTotal> partOrderTotalList;

    UserPartListAdapter userPartListAdapter;

    /****************************listview条目点击监听*****************************/
    private UserPartListAdapter.OnItemClicker mOnItemClicker = new UserPartListAdapter.OnItemClicker() {
        @Override
        public void itemClicker(ServiceUserPartOrderTotal total) {
            //跳转到配送员的详细数据界面
            Intent mIntent = new Intent();
            // Passes on this screen's year together with the tapped row's user number and name,
            // the three extras the detail screen reads in its createView.
            mIntent.setClass(MasterUserPartActivity.this,MasterUserPartDetailActivity.class);
            mIntent.putExtra(EXTRA_YEAR_KEY,year);
            mIntent.putExtra(MasterUserPartDetailActivity.EXTRA_USER_NO_KEY,total.serviceUserNo);
            mIntent.putExtra(MasterUserPartDetailActivity.EXTRA_USER_NAME_KEY,total.serviceUserName);
            startActivity(mIntent);
        }
    };

    /**************************************页面滚动*********************************/
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //如果是第一行，则允许下拉刷新，如果不是，则屏蔽下拉刷新动作
            if (firstVisibleItem == 0) {
                // Pull-to-refresh is enabled only while item 0 is the first visible item, so a
                // downward drag further into the list scrolls it instead of starting a reload.
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }

        }
    };

    /****************************下拉加载更多监听事件****************************/
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Stops paging once the held rows reach the server total. For example, 30 rows with
            // count 30 sends no further request. With no list yet, it asks for page 1.
            if(partOrderTotalList != null && (partOrderTotalList.size() >= totalCount)) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
                return;
            }

            //加载更多
            loadData(partOrderTotalList == null ? 1 : currentPageNo + 1,true);
        }
    };

    /*************************查询条件***********************************/
    int currentPageNo = 1;
    /**
     * Rows asked for per page; the load-more stop check compares the held row count with
     * totalCount, not with page numbers.
     */
    int pageSize = 10;
    /**
     * Total reported by the server in the last non-empty response; it stays 0 until one arrives.
     */
    long totalCount = 0;

    @Override
    public void createView(Bundle savedInstanceState) {
        mWaitDialog = new WaitDialog(this);
        mApiModel = new ApiModel();
        // Read once here; loadData uses it for the user number and station on every request.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();

        year = getIntent().getStringExtra(EXTRA_YEAR_KEY);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        userPartListAdapter = new UserPartListAdapter(this);
        userPartListAdapter.setOnItemClicker(mOnItemClicker);
        mLV.setAdapter(userPartListAdapter);
        mLV.setOnScrollListener(mOnScrollListener);

        // The first load runs in refresh mode, so onFinish stops the refresh indicator rather than
        // the load-more one.
        loadData(1,false);
    }


    /**
     * Sends one page request for the station and year. loadMore decides which indicator onFinish
     * stops and whether a successful page is appended to the held list or replaces it.
     */
    private void loadData (final int pageNum, final boolean loadMore) {
        GetStationPartTotalUserDetailListReq req = new GetStationPartTotalUserDetailListReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;
        req.year = year;

        mApiModel.getStationPartTotalUserDetailList(req, new ResultHandler<GetStationPartTotalUserDetailListRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog shown in onStart and stops only the indicator that belongs
                // to the mode this request was started in.
                mWaitDialog.dismiss();
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(GetStationPartTotalUserDetailListRes body) {
                // A null body leaves the list, page number and total as they were.
                if(body == null) {
                    return;
                }
                // A zero count empties the adapter and nulls the list, so the next load-more asks
                // for page 1; totalCount and currentPageNo keep their earlier values.
                if(body.count == 0) {
                    //设置为空
                    partOrderTotalList = null;
                    userPartListAdapter.setClear();
                    return;
                }
                totalCount = body.count;
                // The page number is recorded only after a non-empty response, so a failed
                // load-more asks for the same next page again.
                currentPageNo = pageNum;

                // Appending needs both load-more mode and an existing list. A refresh, or a
                // load-more with no list yet, replaces it with the response list. For example, 10
                // held rows plus a 10-row page 2 gives 20 rows for the adapter.
                if(loadMore && partOrderTotalList != null) {
                    partOrderTotalList.addAll(body.list);
                } else {
                    partOrderTotalList = body.list;
                }

                userPartListAdapter.setData(partOrderTotalList);
            }
        });

    }


    @Override
    public void onRefresh() {
        // Starts again from page 1, and in refresh mode the response replaces the whole list.
        loadData(1,false);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_master_user_part;
    }

    @Override
    public String setTitle() {
        return "配件单详情";
    }
}
