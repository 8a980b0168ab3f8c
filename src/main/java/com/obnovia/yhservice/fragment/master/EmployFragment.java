/*
 * Shows a paged, pull-to-refresh list of service users for the login user's station. From this
 * list the user can switch back to service mode, submit a dimission, audit a user or reset a
 * password. onCreateView wires the ButterKnife-bound views, the adapter and the listeners, then
 * initData reads the login info and requests page 1. Every fetch goes through loadFromServer:
 * refresh and each successful action reload page 1 and replace the list, while load-more requests
 * the next page and appends it. currentPageNo, totalCount and list are set only in its success
 * callback.
 */
package com.obnovia.yhservice.fragment.master;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.adapter.EmployListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserBeAuditReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserDimissionReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserResetPwdReq;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.dialog.CustomAlertDialog;
import com.obnovia.yhservice.dialog.ResetPwdDialog;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.StorageUtils;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

public class EmployFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the last page whose rows were received; load-more asks for this value plus one.
     */
    private int currentPageNo = 1;//刷新时，默认为1
    /**
     * Rows requested per page, sent with every list request.
     */
    private int pageSize = 10;
    /**
     * Total reported by the last non-empty response; load-more stops once list holds this many
     * rows.
     */
    private long totalCount;
    /**
     * Rows shown so far; null before the first load and after a response with count 0, which makes
     * the next load-more start again from page 1.
     */
    private List<ServiceUserDetail> list;

    View v_statusbar;
    LinearLayout ll_switch_master;
    SwipeRefreshView swipeRefreshLayout;
    ListView employLV;
    EmployListAdapter employListAdapter;

    WaitDialog mWaitDialog;
    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;

    /**
     * Stores the service show mode before starting HomeActivity, then finishes this screen.
     */
    private View.OnClickListener mSwitchClicker = (View v) ->{
        Intent intent = new Intent();
        intent.setClass(mContext, HomeActivity.class);
        //切换服务模式
        StorageUtils.setShowMode(ShowMode.SERVICE.getType());
        startActivity(intent);
        finish();
    }
            ;

    /**
     * Asks for the next page while fewer rows are held than totalCount, e.g. 20 of 25 rows with
     * currentPageNo 2 requests page 3. When all rows are held it only toasts and stops the loading
     * footer itself, because no request is made whose onFinish would do it.
     */
    private SwipeRefreshView.OnLoadMoreListener loadMoreListener = () -> {
        if(null == list || list.size() < totalCount){
            loadFromServer(list == null ? 1 : currentPageNo + 1,true);
        } else{
            ToastUtils.showToast(mContext,"已全部加载");
            swipeRefreshLayout.setLoading(false);
        }
    };

    /**
     * Routes the adapter's per-row buttons to the dialog-driven actions below, each of which
     * reloads page 1 on success.
     */
    private EmployListAdapter.ButtonClickListener itemClicker = new EmployListAdapter.ButtonClickListener() {
        @Override
        public void dimissionClick(ServiceUser user) {
            dismission(user);
        }

        @Override
        public void auditUserClick(ServiceUser user) {
            auditUser(user);
        }

        @Override
        public void resetPwdClick(ServiceUser user) {
            resetPwd(user);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employ,container,false);
        ButterKnife.bind(this, view);
        setStatusBarHeight(v_statusbar,getStatusBarHeight());
        //设置顶部栏
        ll_switch_master.setOnClickListener(mSwitchClicker);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(loadMoreListener);

        employListAdapter = new EmployListAdapter(getContext(),itemClicker);

        employLV.setAdapter(employListAdapter);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(getContext());
        initData();
        return view;
    }

    private void initData(){
        // loadFromServer reads userNo and stationId from this login info for every request.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        loadFromServer(1,false);
    }

    /**
     * Requests one page for the login user's station. loadMore chooses both how rows are merged
     * and which indicator onFinish stops: true appends and clears the loading footer, false
     * replaces the list and clears the refresh spinner.
     */
    private void loadFromServer(int pageNo,boolean loadMore){
        GetServiceUserDetailListReq serviceUserDetailListReq = new GetServiceUserDetailListReq();
        serviceUserDetailListReq.pageNum = pageNo;
        serviceUserDetailListReq.pageSize = pageSize;
        serviceUserDetailListReq.loginUserNo = mLoginUserInfo.userNo;
        serviceUserDetailListReq.stationId = mLoginUserInfo.stationId;
        mApiModel.getServiceUserList(serviceUserDetailListReq, new ResultHandler<ServiceUserDetailList>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(ServiceUserDetailList data) {
                // A null response leaves the list and paging state as they were.
                if(null == data)
                    return;
                // Zero rows clears the adapter and sets list to null but leaves currentPageNo and
                // totalCount unchanged, so load-more then restarts at page 1.
                if(data.count == 0){
                    list = null;
                    employListAdapter.setClear();
                    return;
                }
                currentPageNo = pageNo;
                totalCount = data.count;
                // Rows are appended only for load-more with an existing list. Otherwise the
                // response becomes the whole list, which is how a refresh discards earlier pages.
                if(loadMore && list != null)
                    list.addAll(data.list);
                else
                    list = data.list;
                employListAdapter.setData(list);
            }

            @Override
            public void onFinish() {
                mWaitDialog.cancel();
                if(loadMore)
                    swipeRefreshLayout.setLoading(false);
                else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with loadMore false, so the list is replaced and the refresh
        // spinner is stopped.
        loadFromServer(1,false);
    }

    //提交员工离职
    private void dismission(ServiceUser user){
        // The request is built when the dialog opens, and it is sent only from the yes button's
        // lambda. On success a toast is shown and page 1 is reloaded.
        ServiceUserDimissionReq req = new ServiceUserDimissionReq();
        req.loginUserNo = mLoginUserInfo.userNo;
        req.dimissionUserNo = user.userNo;
        CustomAlertDialog dimissionDialog = new CustomAlertDialog(getContext());
        dimissionDialog.setYesOnclickListener(null,() -> {
            mApiModel.dimission(req, new ResultHandler<Void>() {
                @Override
                public void onStart() {
                    mWaitDialog.show();
                }

                @Override
                public void onFinish() {
                    mWaitDialog.cancel();
                }

                @Override
                protected void onSuccess(Void data) {
                    ToastUtils.showToast(getContext(),"操作成功");
                    loadFromServer(1,false);
                }
            });
        });
        dimissionDialog.show();
        dimissionDialog.setTitle("离职");
    }

    //提交审核
    private void auditUser(ServiceUser user){
        // Both buttons send an audit for the same user: 通过 sends userFlag 0 and 不通过 sends userFlag
        // 1.
        CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setYesOnclickListener("通过", () -> {
            requestAuditUser(user.userNo,0);
        });
        alertDialog.setNoOnclickListener("不通过", () -> {
            requestAuditUser(user.userNo,1);
        });
        alertDialog.show();
        alertDialog.setTitle("审核");
    }

    /**
     * userFlag is 0 or 1 as chosen in auditUser. On success a toast is shown and page 1 replaces
     * the current list.
     */
    private void requestAuditUser(String userNo,Integer userFlag){
        ServiceUserBeAuditReq req = new ServiceUserBeAuditReq();
        req.beAuditUserNo = userNo;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.userFlag = userFlag;
        mApiModel.auditUser(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.cancel();
            }

            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(getContext(),"操作成功");
                loadFromServer(1,false);
            }
        });
    }

    private void resetPwd(ServiceUser user){
        // One request object is built for each dialog, so each confirm overwrites userNewPassword
        // before sending. This handler has no onStart or onFinish, so no wait dialog is shown for
        // the reset.
        ServiceUserResetPwdReq resetPwdReq = new ServiceUserResetPwdReq();
        resetPwdReq.resetUserNo = user.userNo;
        ResetPwdDialog alertDialog = new ResetPwdDialog(getContext());
        alertDialog.setYesOnclickListener("确定",(String content)->{
            // Null, empty or blank input shows a toast and sends nothing. Other input is trimmed
            // before sending.
            if(TextUtils.isEmpty(content) || content.trim().isEmpty()){
                ToastUtils.showToast(getContext(),"重置密码不能为空");
                return;
            }
            resetPwdReq.userNewPassword = content.trim();
            mApiModel.resetPwd(resetPwdReq, new ResultHandler<Void>() {
                @Override
                protected void onSuccess(Void data) {
                    ToastUtils.showToast(getContext(),"重置成功");
                    loadFromServer(1,false);
                }
            });
        });
        alertDialog.show();
        alertDialog.setTitle("重置密码");
    }
}
