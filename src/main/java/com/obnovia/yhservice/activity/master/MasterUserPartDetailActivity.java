/*
 * Lists one service user's part orders for one year, with a header that shows the user's name, and
 * pages them as the per-user totals screen does. createView reads the year, user number and name
 * from the intent, adds the header, wires refresh and load-more and requests page 1. Each request
 * filters by the station, one order status, that single user and the year's January-to-December
 * range. Responses replace or extend partOrderList and set the page number and total that the
 * load-more check reads.
 */
package com.obnovia.yhservice.activity.master;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.UserPartDetailListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationPartListReq;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商配件工单详情界面
 */

public class MasterUserPartDetailActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Keys read in createView; MasterUserPartActivity fills all three when it opens this screen.
     */
    public static final String EXTRA_USER_NO_KEY = "EXTRA_USER_NO";
    public static final String EXTRA_USER_NAME_KEY = "EXTRA_USER_NAME";
    /**
     * Same string as MasterUserPartActivity.EXTRA_YEAR_KEY, which the caller uses to pass the
     * year.
     */
    public static final String EXTRA_YEAR_KEY = "EXTRA_YEAR";

    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.lv)
    ListView mLV;

    WaitDialog mWaitDialog;

    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;

    //传入参数
    String year;
    String userNo;
    String userName;

    //配件单列表
    List<PartOrder> partOrderList;
    UserPartDetailListAdapter userPartDetailListAdapter;

    //添加head
    TextView mUserNameTV;

    /*********************页面滚动监听事件******************************/
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //如果是第一行，则允许下拉刷新，如果不是，则屏蔽下拉刷新动作
            if (firstVisibleItem == 0) {
                // Item 0 here is the header view, so refresh is enabled only while the header is
                // the first visible item.
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }

        }
    };

    /**********************下拉加载更多***************************/
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Stops paging once the held rows reach the server total. With no list yet, it asks
            // for page 1.
            if(partOrderList != null && (partOrderList.size() >= totalCount)) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
                return;
            }

            //加载更多
            loadData(partOrderList == null ? 1 : currentPageNo + 1,true);
        }
    };

     /************************查询参数***********************************/
    int currentPageNo = 1;
    int pageSize = 10;
    /**
     * Stays 0 until a non-empty response arrives; a zero-count response leaves it unchanged.
     */
    long totalCount = 0;


    @Override
    public void createView(Bundle savedInstanceState) {
        mWaitDialog = new WaitDialog(this);
        mApiModel = new ApiModel();
        mLoginUserInfo = RunningContext.getsLoginUserInfo();

        year = getIntent().getStringExtra(EXTRA_YEAR_KEY);
        userNo = getIntent().getStringExtra(EXTRA_USER_NO_KEY);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME_KEY);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        userPartDetailListAdapter = new UserPartDetailListAdapter(this);
        // addHeader must run before the setText call below because it assigns mUserNameTV. The
        // header is also added before setAdapter, which older Android versions require.
        mLV.addHeaderView(addHeader());
        mLV.setAdapter(userPartDetailListAdapter);
        mLV.setOnScrollListener(mOnScrollListener);
        // Set once from the intent extra; reloading the list does not change the header.
        mUserNameTV.setText(String.format("配送员：%s",userName));
        loadData(1,false);
    }

    private View addHeader(){
        // Inflated without a parent because the ListView attaches it itself as a header.
        View headView = getLayoutInflater().inflate(R.layout.view_user_part_detail_header,null);
        mUserNameTV = (TextView) headView. findViewById(R.id.tv_user_name);
        return headView;
    }

    /**
     * Builds a filtered request for the given page; loadMore picks which indicator to stop and
     * whether a success appends to the list or replaces it.
     */
    private void loadData(final int pageNum, final boolean loadMore) {
        GetStationPartListReq req = new GetStationPartListReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;

        // The status filter holds one fixed code and the user filter one user number, so the
        // results cover only that user's orders in that status.
        List<String> orderStatusList = new ArrayList<>(1);
        orderStatusList.add("6");
        req.orderStatusList = orderStatusList;

        List<String> serviceUserList = new ArrayList<>();
        serviceUserList.add(userNo);
        req.serviceUserNoList = serviceUserList;

        // The year string bounds the query from the first to the last day of that year, so year Y
        // gives Y-01-01 to Y-12-31.
        req.queryStartTime = year + "-" + "01-01";
        req.queryEndTime = year + "-" + "12-31";

        mApiModel.getStationPartList(req, new ResultHandler<PartOrderRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(PartOrderRes body) {
                if(body == null) {
                    return;
                }
                // A zero count empties the adapter and nulls the list, so the next load-more
                // starts at page 1 again.
                if(body.count == 0) {
                    //设置为空
                    partOrderList = null;
                    userPartDetailListAdapter.setClear();
                    return;
                }
                totalCount = body.count;
                // Recorded only after a non-empty response, so a failed load-more asks for the
                // same next page again.
                currentPageNo = pageNum;

                // For example, 10 held rows plus page 2 gives 20 rows; a refresh replaces the list
                // with the page 1 response.
                if(loadMore && partOrderList != null) {
                    partOrderList.addAll(body.list);
                } else {
                    partOrderList = body.list;
                }

                userPartDetailListAdapter.setData(partOrderList);
            }
        });
    }


    @Override
    public void onRefresh() {
        loadData(1,false);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_master_user_part_detail;
    }

    @Override
    public String setTitle() {
        return "人员详情";
    }

}
