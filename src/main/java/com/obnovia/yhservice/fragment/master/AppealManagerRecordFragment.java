/*
 * Shows a searchable, paged list of appeal orders for the logged-in user's station, with pull to
 * refresh, scroll to load more and a button to reopen an appeal. onCreateView binds the views and
 * wires the search box, the refresh and load-more listeners and the adapter, then requests page 1.
 * Every later fetch goes through loadToServer, which either replaces or appends to appealOrderList
 * and passes the result to the adapter. Only a successful, non-empty response updates
 * currentPageNo and totalCount, and the load-more listener reads them to choose the next page or
 * to stop.
 */
package com.obnovia.yhservice.fragment.master;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.master.MasterAppealActivity;
import com.obnovia.yhservice.adapter.AppealManagerRecordListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderListReq;
import com.obnovia.yhservice.api.domain.response.AppealOrderRes;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.KeyboardHelper;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AppealManagerRecordFragment extends BaseSearchFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.task_lv)
    ListView task_lv;
    @BindView(R.id.edit_search)
    EditText editText;

    AppealManagerRecordListAdapter appealManagerRecordListAdapter;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    LoginUserInfo mLoginUserInfo;
    /**
     * currentPageNo is the last page loaded successfully, not the next one to request; pageSize is
     * sent with every request as the page length.
     */
    int currentPageNo = 1,pageSize = 10;
    /**
     * Total number of matching orders reported by the server; it is compared with the loaded list
     * size to tell when everything has been loaded.
     */
    long totalCount = 0;
    String searchValue;
    /**
     * Example: with totalCount 23 and pageSize 10, pages 1, 2 and 3 bring the list to 10, 20 and
     * 23 items. After that, 23 >= 23 shows a toast and only clears the loading indicator instead
     * of requesting page 4.
     */
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (appealOrderList != null && appealOrderList.size() >= totalCount) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
            } else {
                // With no list yet (nothing loaded, or the last result was empty), loading starts
                // again from page 1, still in append mode.
                loadToServer(appealOrderList == null ? 1 : currentPageNo + 1, true);
            }
        }
    };
    /**
     * Null when nothing has been loaded or the last response reported a count of 0; otherwise it
     * is the list the adapter currently shows.
     */
    List<AppealOrder> appealOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_search_list, container, false);
        ButterKnife.bind(this, view);
        // Restores any term that was passed through setSearch before the view existed.
        editText.setText(searchValue);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchValue = editText.getText().toString();
                    search();
                    return true;
                }
                return false;
            }
        });
        KeyboardHelper.getInstance().openKeyBoard(editText);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        appealManagerRecordListAdapter = new AppealManagerRecordListAdapter(getActivity());
        appealManagerRecordListAdapter.setOnButtonClicker(mOnButtonClicker);
        task_lv.setAdapter(appealManagerRecordListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        loadToServer(1, false);
        return view;
    }

    /**
     * Reopening an appeal starts MasterAppealActivity with the appeal id, and adds the task number
     * only when the order carries a task.
     */
    private AppealManagerRecordListAdapter.OnButtonClicker mOnButtonClicker = new AppealManagerRecordListAdapter.OnButtonClicker() {

        @Override
        public void reAppealClick(AppealOrder order) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MasterAppealActivity.class);
            if(order.taskOrder != null){
                intent.putExtra(MasterAppealActivity.EXTRA_PARAM_TASKNO_KEY, order.taskOrder.taskNo);
            }
            intent.putExtra(MasterAppealActivity.EXTRA_PARAM_APPEALID_KEY, order.id);
            startActivity(intent);
        }

    };


    @Override
    public void onRefresh() {
        loadToServer(1, false);
    }


    /**
     * Builds the list request from the page, the page size, the user, the station and the search
     * term, and handles the reply asynchronously. It relies on mApiModel, mLoginUserInfo and the
     * adapter set in onCreateView, so it can only be called once the view has been created.
     * loadMore decides both how results merge and which indicator onFinish stops.
     */
    public void loadToServer(int pageNum, final boolean loadMore) {
        GetAppealOrderListReq req = new GetAppealOrderListReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;
        // Every query carries this fixed source type and the three status codes 1, 2 and 3 as
        // filters.
        req.sourceType = "0";
        req.searchValue = searchValue;
        List<String> status = new ArrayList<>();
        status.add("1");
        status.add("2");
        status.add("3");
        req.statusList = status;
        mApiModel.getAppealList(req, new ResultHandler<AppealOrderRes>() {
            @Override
            protected void onSuccess(AppealOrderRes result) {
                // A null result leaves the list and the counters untouched.
                if (result == null) return;
                // An empty result clears both the list and the adapter, so the next load-more
                // starts from page 1; totalCount keeps its previous value.
                if (result.count == 0) {
                    appealOrderList = null;
                    appealManagerRecordListAdapter.setClear();
                    return;
                }
                totalCount = result.count;
                // The page number is recorded only on success, so a failed load-more asks for the
                // same page again next time.
                currentPageNo = pageNum;
                if (loadMore) {
                    if(appealOrderList == null){
                        appealOrderList = new ArrayList<>();
                    }
                    appealOrderList.addAll(result.list);
                } else {
                    // A refresh or a new search replaces the list with the response's own list
                    // object, and later appends extend that same object.
                    appealOrderList = result.list;
                }
                appealManagerRecordListAdapter.setData(appealOrderList);
            }

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            // Closes the wait dialog and stops the indicator that matches how this request was
            // started: the loading footer for load-more, the refresh spinner otherwise.
            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Stores the term and shows it in the box only when the view is bound; it does not run a
     * query, so callers use search() for that.
     */
    @Override
    public void setSearch(String search) {
        this.searchValue = search;
        if(editText != null) {
            editText.setText(searchValue);
        }
    }
    /**
     * A search always restarts at page 1 and replaces the current list.
     */
    @Override
    public void search() {
        loadToServer(1,false);
    }
}
