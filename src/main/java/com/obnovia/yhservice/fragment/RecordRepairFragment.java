/*
 * Shows the logged-in user's repair task records as a paged list of 20 per page with
 * pull-to-refresh and load-more, and opens a task's details on tap. Every reload path (initial
 * view creation through initData, swipe refresh, a REPAIR_RECORD event, any activity result) calls
 * loadData for page 1, while load-more asks for the page after currentPageNo. The success callback
 * replaces or extends mTaskOrderList and hands it to the adapter; onFinish hides the wait dialog
 * and stops the matching indicator.
 */
package com.obnovia.yhservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.TaskDetailsActivity;
import com.obnovia.yhservice.adapter.RecordListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskRecordReq;
import com.obnovia.yhservice.api.domain.response.TaskRecordRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录列表
 */
public class RecordRepairFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    ListView mRecordLV;
    SwipeRefreshView swipeRefreshLayout;

    /**
     * Last page that returned data; load-more requests currentPageNo + 1, and a successful
     * response stores the requested page here.
     */
    private int currentPageNo = 1;
    private int pageSize = 20;

    LoginUserInfo mLoginUserInfo;

    RecordListAdapter mRecordListAdapter;
    List<TaskOrder> mTaskOrderList;

    WaitDialog mWaitDialog;

    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // After page 1 returns 20 items, 20 is not below 1 * 20, so page 2 is requested; if it
            // brings 5 more, 25 is below 40, and later calls just stop the loading footer. With no
            // list yet, page 1 is requested.
            if (mTaskOrderList != null && mTaskOrderList.size() < currentPageNo * pageSize) {
                swipeRefreshLayout.setLoading(false);
                return;
            }
            loadData(mTaskOrderList == null ? 1 : currentPageNo + 1, true);
        }
    };

    AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.setClass(mContext, TaskDetailsActivity.class);
            // The tapped position indexes mTaskOrderList, the list last given to the adapter, and
            // that TaskOrder is passed whole as an extra.
            intent.putExtra(TaskDetailsActivity.TASK_ORDER_EXTRA_KEY, mTaskOrderList.get(position));
            startActivity(intent);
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
        View rootView = inflater.inflate(R.layout.fragment_record_repair, container, false);
        ButterKnife.bind(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        // pageSize is also handed to SwipeRefreshView as its item count.
        swipeRefreshLayout.setItemCount(pageSize);
        swipeRefreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mRecordListAdapter = new RecordListAdapter(mContext);
        mRecordLV.setAdapter(mRecordListAdapter);
        mRecordLV.setOnItemClickListener(mOnItemClick);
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
        TaskRecordReq req = new TaskRecordReq();
        req.userNo = mLoginUserInfo.userNo;
        req.pageNum = pageNo;
        req.pageSize = pageSize;

        new ApiModel(mContext).queryRecordOrder(req, new ResultHandler<TaskRecordRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(TaskRecordRes res) {
                // A null response leaves the list and adapter unchanged; a zero count empties
                // both, leaving currentPageNo as it was.
                if (res == null) return;
                if (res.count == 0) {
                    mTaskOrderList = null;
                    mRecordListAdapter.setClear();
                    return;
                }
                // currentPageNo changes only on a response with a nonzero count, so until one
                // arrives, load-more keeps requesting the same next page.
                currentPageNo = pageNo;
                if (loadMore && mTaskOrderList != null) {
                    // Load-more appends the new page to the current list. A refresh, or a page
                    // that arrives after the list was cleared, replaces the list.
                    mTaskOrderList.addAll(res.list);
                    mRecordListAdapter.setData(mTaskOrderList);
                } else {
                    mTaskOrderList = res.list;
                    mRecordListAdapter.setData(mTaskOrderList);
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
        if (EventTypeEnum.REPAIR_RECORD.equals(event.eventType)) {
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
