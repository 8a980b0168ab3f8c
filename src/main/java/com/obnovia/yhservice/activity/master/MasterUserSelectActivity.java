/*
 * Lets the logged-in user pick one service user and hand a task over to that user. createView
 * reads the preselected user number and the task number from the intent, seeds the adapter with
 * the preselected user, and calls loadData once to fill the list. Each row tap overwrites
 * selectedUserNo through singleSelectClicker. The action bar's right button then runs
 * transferTask, which sends the current selection with the task number and, on success, posts a
 * NotifyEvent and closes the screen.
 */
package com.obnovia.yhservice.activity.master;

import android.os.Bundle;
import android.widget.ListView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.UserSelectListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleTransferReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MasterUserSelectActivity extends BaseActionBarActivity {
    /**
     * Intent extra keys. Callers put the preselected user number and the task number under these,
     * and createView reads them back with getStringExtra, which yields null when an extra is
     * absent.
     */
    public static final String DEFAULT_SELECTED_USER_KEY="DEFAULT_SELECTED_USER";
    public static final String SELECTED_TASK_NO_KEY="SELECTED_TASK_NO";
    TranslucentActionBar actionBar;
    ListView mLV;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;
    LoginUserInfo mLoginUserInfo;
    UserSelectListAdapter userSelectListAdapter;
    /**
     * Starts as the intent's preselected user and is replaced by each row tap. It is null if the
     * intent carried none and no row has been tapped yet.
     */
    String selectedUserNo;
    String taskNo;
    @Override
    public String setTitle() {
        return "转单";
    }

    @Override
    public void onRightClick() {
        // The right button, labelled in createView, submits the transfer with whatever
        // selectedUserNo holds at the moment of the click.
        transferTask();
    }

    @Override
    public void createView(Bundle savedInstanceState) {
        actionBar.setRight("确认");
        actionBar.tvRight.setTextColor(getResources().getColor(R.color.FA3008));
        // Both extras are read before the adapter is constructed, because the adapter receives the
        // preselected user number in its constructor.
        selectedUserNo=getIntent().getStringExtra(DEFAULT_SELECTED_USER_KEY);
        taskNo=getIntent().getStringExtra(SELECTED_TASK_NO_KEY);
        // loadData and transferTask both dereference this object, so a logged-in user must already
        // be stored in RunningContext when the screen opens.
        mLoginUserInfo= RunningContext.getsLoginUserInfo();
        mWaitDialog=new WaitDialog(this);
        mApiModel=new ApiModel();
        userSelectListAdapter=new UserSelectListAdapter(this,selectedUserNo);
        userSelectListAdapter.setOnSingleSelectClicker(singleSelectClicker);
        mLV.setAdapter(userSelectListAdapter);
        loadData();
    }


    /**
     * Requests only page 1 with a page size of 200, so the list shows at most 200 users. The
     * request is narrowed to the login user's station and to a single user-flag value.
     */
    private void loadData(){
        GetServiceUserDetailListReq req=new GetServiceUserDetailListReq();
        req.loginUserNo=mLoginUserInfo.userNo;
        req.stationId=mLoginUserInfo.stationId;
        req.pageNum=1;
        req.pageSize=200;
        List<String> userFlagList=new ArrayList<>(1);
        userFlagList.add("1");
        req.userFlagList=userFlagList;
        mApiModel.getServiceUserList(req, new ResultHandler<ServiceUserDetailList>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }

            @Override
            protected void onSuccess(ServiceUserDetailList serviceUserDetailList) {
                // A null response leaves the adapter's current rows unchanged. The wait dialog
                // shown in onStart is still dismissed by onFinish.
                if(serviceUserDetailList==null){
                    return;
                }
                userSelectListAdapter.setData(serviceUserDetailList.list);
            }
        });
    }
    /**
     * Sends the login user, the chosen target user and the task number in one request. The wait
     * dialog is shown in onStart and dismissed in onFinish.
     */
    private void transferTask(){
        TaskHandleTransferReq req=new TaskHandleTransferReq();
        req.loginUserNo=mLoginUserInfo.userNo;
        req.transferUserNo=selectedUserNo;
        req.taskNo=taskNo;
        mApiModel.transferTask(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(RunningContext.sAppContext,"转单成功：");
                // Posting on the default EventBus lets any subscriber to MASTER_REPAIR_ORDER react
                // to the transfer before finish closes this screen.
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.MASTER_REPAIR_ORDER));
                finish();
            }

            @Override
            protected void onFailed(String errorCode, String errorMsg) {
                // On failure the server's message is appended to the toast, and the screen stays
                // open so another user can be chosen and submitted again.
                ToastUtils.showToast(RunningContext.sAppContext,"转单异常："+errorMsg);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * Receives the user number of each tapped row. It only records the choice; nothing is sent
     * until the right button is pressed.
     */
    private UserSelectListAdapter.OnSingleSelectClicker singleSelectClicker=new UserSelectListAdapter.OnSingleSelectClicker() {
        @Override
        public void singleSelectClicker(String userNo) {
            selectedUserNo=userNo;
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.activity_master_user_select;
    }


}
