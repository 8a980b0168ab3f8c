/*
 * Shows the logged-in user's part orders as a paged list with pull-to-refresh and load-more. Every
 * reload path (initial view creation through initData, swipe refresh, a PART_RECORD event, any
 * activity result) calls loadData for page 1, while the load-more listener asks for the page after
 * currentPageNo. loadData sends one request per call; its success callback replaces or extends
 * mPartOrderList and pushes it to the adapter, and onFinish hides the wait dialog and stops the
 * indicator that the request started.
 */
package com.obnovia.yhservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.RecordPartListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.PartOrderReq;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录列表
 */
public class RecordPartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    ListView mRecordLV;
    SwipeRefreshView swipeRefreshLayout;

    /**
     * Last page that returned data; load-more requests currentPageNo + 1, and a successful
     * response stores the requested page here.
     */
    private int currentPageNo = 1;
    /**
     * Also passed to SwipeRefreshView.setItemCount, and used to detect the last page.
     */
    private int pageSize = 10;

    LoginUserInfo mLoginUserInfo;

    RecordPartListAdapter mRecordListAdapter;
    List<PartOrder> mPartOrderList;

    WaitDialog mWaitDialog;

    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // A list shorter than currentPageNo * pageSize means the last page was partial, so
            // there is nothing more; e.g. page 2 with 17 items is below 20, and loading just
            // stops. With no list yet, page 1 is requested instead.
            if (mPartOrderList != null && mPartOrderList.size() < currentPageNo * pageSize) {
                swipeRefreshLayout.setLoading(false);
                return;
            }
            loadData(mPartOrderList == null ? 1 : currentPageNo + 1, true);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so each new view registers once; EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_part, container, false);
        ButterKnife.bind(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        swipeRefreshLayout.setItemCount(pageSize);
        swipeRefreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mRecordListAdapter = new RecordPartListAdapter(mContext);
        mRecordLV.setAdapter(mRecordListAdapter);
        mRecordLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while row 0 is the first visible item, so a
                // downward drag in the middle of the list scrolls it instead of refreshing.
                if (firstVisibleItem == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
       mWaitDialog = new WaitDialog(mContext);
        initData();
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void initData() {
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        if (mLoginUserInfo == null) return;
        loadData(1, false);
    }

    private void loadData(final int pageNo, final boolean loadMore) {
        // As in initData, nothing is requested without a logged-in user.
        if (mLoginUserInfo == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        PartOrderReq req = new PartOrderReq();
        req.userNo = mLoginUserInfo.userNo;
        req.pageNum = pageNo;
        req.pageSize = pageSize;

        new ApiModel(mContext).queryPartRecord(req, new ResultHandler<PartOrderRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(PartOrderRes res) {
                // A null response leaves the list and adapter unchanged; a zero count empties
                // both, leaving currentPageNo as it was.
                if (res == null) return;
                if (res.count == 0) {
                    mPartOrderList = null;
                    mRecordListAdapter.setClear();
                    return;
                }
                currentPageNo = pageNo;
                if (loadMore && mPartOrderList != null) {
                    // Load-more appends the new page to the current list. A refresh, or a page
                    // that arrives after the list was cleared, replaces the list.
                    mPartOrderList.addAll(res.list);
                    mRecordListAdapter.setData(mPartOrderList);
                } else {
                    mPartOrderList = res.list;
                    mRecordListAdapter.setData(mPartOrderList);
                }
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // Stops only the indicator this call started: the load-more footer or the refresh
                // spinner.
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Runs on the main thread so the reload can touch views; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        if (EventTypeEnum.PART_RECORD.equals(event.eventType)) {
            loadData(1,false);
        }
    }

    @Override
    public void onRefresh() {
        loadData(1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 whatever the request or result code.
        loadData(1, false);
    }
}
