/*
 * Shows a searchable, paged list of task orders for the logged-in user's station, from which the
 * user can start an appeal. onCreateView binds the views, sets up search, the refresh and
 * load-more listeners and the adapter, then fetches page 1. Every fetch goes through loadToServer,
 * which replaces or appends to taskOrderList and hands it to the adapter. A successful, non-empty
 * reply updates totalCount and currentPageNo, and the load-more listener reads them to pick the
 * next page or stop. Unlike the record list, the request carries no source type or status filter.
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
import com.obnovia.yhservice.adapter.AppealManagerTodoListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetAppealTaskListReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.KeyboardHelper;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AppealManagerTodoFragment extends BaseSearchFragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.task_lv)
    ListView task_lv;
    @BindView(R.id.edit_search)
    EditText editText;

    AppealManagerTodoListAdapter appealManagerTodoListAdapter;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    LoginUserInfo mLoginUserInfo;
    /**
     * currentPageNo holds the last page loaded successfully; the next load-more asks for
     * currentPageNo + 1.
     */
    int currentPageNo = 1,pageSize = 10;
    /**
     * The server's total match count; once taskOrderList reaches it, load-more stops requesting.
     */
    long totalCount = 0;
    String searchValue;

    /**
     * Example: with 15 matches and pageSize 10, page 1 gives 10 items and page 2 brings the list
     * to 15. The next pull-up only shows a toast and clears the loading state.
     */
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (taskOrderList != null && taskOrderList.size() >= totalCount) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
            } else {
                // A null list means nothing is loaded, so append mode starts over from page 1.
                loadToServer(taskOrderList == null ? 1 : currentPageNo + 1, true);
            }
        }
    };
    List<TaskOrder> taskOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_search_list, container, false);
        ButterKnife.bind(this, view);
        // Puts back a term that was set through setSearch before the view was created.
        editText.setText(searchValue);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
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
        appealManagerTodoListAdapter = new AppealManagerTodoListAdapter(getActivity());
        appealManagerTodoListAdapter.setOnButtonClicker(mOnButtonClicker);
        task_lv.setAdapter(appealManagerTodoListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        loadToServer(1, false);
        return view;
    }

    /**
     * Starting an appeal passes only the task number to MasterAppealActivity, with no appeal id.
     */
    private AppealManagerTodoListAdapter.OnButtonClicker mOnButtonClicker = new AppealManagerTodoListAdapter.OnButtonClicker() {

        @Override
        public void appealClick(TaskOrder task) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MasterAppealActivity.class);
            intent.putExtra(MasterAppealActivity.EXTRA_PARAM_TASKNO_KEY, task.taskNo);
            startActivity(intent);
        }

    };


    @Override
    public void onRefresh() {
        loadToServer(1, false);
    }


    /**
     * Sends the page, the size, the user, the station and the search term. It needs mApiModel,
     * mLoginUserInfo and the adapter from onCreateView, so it must not run before the view exists.
     * loadMore picks append versus replace, and also which indicator onFinish stops.
     */
    public void loadToServer(int pageNum, final boolean loadMore) {
        GetAppealTaskListReq req = new GetAppealTaskListReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;
        req.searchValue = searchValue;
        mApiModel.getAppealTaskList(req, new ResultHandler<TaskOrderRes>() {
            @Override
            protected void onSuccess(TaskOrderRes result) {
                if (result == null) return;
                // A count of 0 empties both the list and the adapter without touching totalCount,
                // so a later load-more restarts at page 1.
                if (result.count == 0) {
                    taskOrderList = null;
                    appealManagerTodoListAdapter.setClear();
                    return;
                }
                totalCount = result.count;
                // Set only on success, so a failed page request is asked for again on the next
                // load-more.
                currentPageNo = pageNum;
                if (loadMore) {
                    if(taskOrderList == null){
                        taskOrderList = new ArrayList<>();
                    }
                    taskOrderList.addAll(result.list);
                } else {
                    // Refresh and search swap in the response list itself, and later appends add
                    // to that same list.
                    taskOrderList = result.list;
                }
                appealManagerTodoListAdapter.setData(taskOrderList);
            }

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            // Closes the dialog and stops the refresh or loading indicator that this call was
            // started with.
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
     * Only stores and displays the term; callers run search() separately to query.
     */
    @Override
    public void setSearch(String search) {
        this.searchValue = search;
        if(editText != null) {
            editText.setText(searchValue);
        }
    }

    /**
     * Restarts from page 1 and replaces the list.
     */
    @Override
    public void search() {
        loadToServer(1,false);
    }
}
