/*
 * Shows a searchable, paged list of appeal orders for the logged-in user's station, restricted to
 * one fixed status, with pull-to-refresh, load-more and a per-row cancel action. onCreateView
 * binds the views, wires the search key, refresh and load-more listeners and the adapter, then
 * fetches page 1. Every fetch goes through loadToServer, which either replaces appealOrderList or
 * appends to it and hands the result to the adapter. currentPageNo and totalCount, kept from the
 * last non-empty response, drive the load-more decision. A row's button asks for confirmation,
 * then cancels the order, reloads page 1 and posts an event for other listeners.
 */
package com.obnovia.yhservice.fragment.master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.AppealManagerIngListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.AppealOrderCancelReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderListReq;
import com.obnovia.yhservice.api.domain.response.AppealOrderRes;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.KeyboardHelper;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppealManagerIngFragment extends BaseSearchFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_layout)
    SwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.task_lv)
    ListView task_lv;
    @BindView(R.id.edit_search)
    EditText editText;

    AppealManagerIngListAdapter appealManagerIngListAdapter;
    String searchValue;


    /**
     * Page of the last non-empty response, 1-based; load-more asks for the one after it.
     */
    int currentPageNo = 1;
    int pageSize = 10;
    /**
     * Server-side total from the last non-empty response; load-more stops once the local list
     * holds this many rows.
     */
    long totalCount = 0;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    LoginUserInfo mLoginUserInfo;

    /**
     * Rows accumulated across loaded pages, or null before the first load and after an empty
     * result; the adapter is given this same list.
     */
    List<AppealOrder> appealOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_search_list, container, false);
        ButterKnife.bind(this, view);
        // Restores a value passed to setSearch before the view existed.
        editText.setText(searchValue);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is read from the box only on the search key, not while typing.
                searchValue = editText.getText().toString();
                search();
                return true;
            }
            return false;
        });
        KeyboardHelper.getInstance().openKeyBoard(editText);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        appealManagerIngListAdapter = new AppealManagerIngListAdapter(getActivity());
        appealManagerIngListAdapter.setOnButtonClicker(mOnButtonClicker);
        task_lv.setAdapter(appealManagerIngListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        // Captured once here; loadToServer dereferences it on every call, so a login user must be
        // set before this view is created.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        loadToServer(1, false);
        return view;
    }

    @Override
    public void setSearch(String search) {
        searchValue = search;
        // Before onCreateView the field is still unbound, so only searchValue is stored and
        // onCreateView applies it later.
        if (editText != null) {
            editText.setText(searchValue);
        }
    }

    @Override
    public void search() {
        loadToServer(1, false);
    }

    @Override
    public void onRefresh() {
        loadToServer(1, false);
    }

    /**
     * pageNum is the 1-based page to request; loadMore decides whether results append and which
     * spinner onFinish stops.
     */
    public void loadToServer(final int pageNum, final boolean loadMore) {

        GetAppealOrderListReq getAppealOrderListReq = new GetAppealOrderListReq();
        getAppealOrderListReq.pageNum = pageNum;
        getAppealOrderListReq.pageSize = pageSize;
        getAppealOrderListReq.loginUserNo = mLoginUserInfo.userNo;
        // sourceType and the single entry in statusList are fixed filters sent with every request;
        // searchValue may still be null before any search.
        getAppealOrderListReq.sourceType = "0";
        getAppealOrderListReq.searchValue = searchValue;
        getAppealOrderListReq.stationId = mLoginUserInfo.stationId;
        List<String> statusList = new ArrayList<>();
        statusList.add("0");
        getAppealOrderListReq.statusList = statusList;

        mApiModel.getAppealList(getAppealOrderListReq, new ResultHandler<AppealOrderRes>() {

            @Override
            public void onStart() {
                mWaitDialog.show();
            }


            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // A load-more call ends only the footer loading state and a refresh only the pull
                // spinner, matching how the call began.
                if (loadMore) {
                    swipeRefreshLayout.setLoading(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(AppealOrderRes res) {
                // A null response leaves the list, the counters and the adapter unchanged.
                if (res == null) {
                    return;
                }
                // An empty result clears the list but leaves totalCount and currentPageNo at their
                // old values.
                if (res.count == 0) {
                    appealOrderList = null;
                    appealManagerIngListAdapter.setClear();
                    return;
                }
                totalCount = res.count;
                currentPageNo = pageNum;
                // Appends only when loading more onto an existing list; page 1, or a load-more
                // with no list yet, replaces it.
                if (loadMore && appealOrderList != null) {
                    appealOrderList.addAll(res.list);
                } else {
                    appealOrderList = res.list;
                }
                appealManagerIngListAdapter.setData(appealOrderList);
            }

        });
    }

    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: totalCount 25 with two pages of 10 loaded gives 20 < 25, so page 3 is
            // requested; at 25 rows the toast shows and the footer spinner is stopped here, since
            // no request runs. A null list restarts at page 1.
            if (appealOrderList == null || appealOrderList.size() < totalCount) {
                loadToServer(appealOrderList == null ? 1 : currentPageNo + 1, true);
            } else {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
            }
        }
    };


    /**
     * Each row's button passes its order; the cancel request is sent only from the dialog
     * listener, once the user confirms.
     */
    private AppealManagerIngListAdapter.OnButtonClicker mOnButtonClicker =
            order -> showDialog("撤销申诉", (dialog, which) -> cancel(order));


    private void cancel(final AppealOrder order) {
        AppealOrderCancelReq req = new AppealOrderCancelReq();
        // Reads the login user afresh rather than using mLoginUserInfo.
        req.loginUserNo = RunningContext.getsLoginUserInfo().userNo;
        req.id = order.id;
        mApiModel.appealCancel(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(Void aVoid) {
                ToastUtils.showToast(RunningContext.sAppContext, "撤销成功");
                // Reloads from page 1, dropping any further pages loaded before.
                loadToServer(1, false);
                //通知刷新
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.MASTER_APPEAL_ORDER));
            }

            @Override
            protected void onFailed(String code, String message) {
                // On failure the list is left as it is.
                ToastUtils.showToast(RunningContext.sAppContext, "撤销失败");
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }


}
