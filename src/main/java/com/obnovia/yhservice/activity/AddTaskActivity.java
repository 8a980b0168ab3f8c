/*
 * Builds the repair report screen on the ModifyTaskActivity form and submits a
 * TaskHandlerRepairReq through ApiModel.repairTask. Location tracking starts when the view is
 * created, so RunningContext.getLocation may hold the device position by the time the user
 * submits. The click handler gathers form values, the vehicle, the chosen vehicle location, the
 * login user and the device location, and stops with a toast at the first missing piece. The
 * result handler shows a wait dialog for the request and, on success, either warns about another
 * assignee or posts REPAIR_ORDER and closes.
 */
package com.obnovia.yhservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskHandlerRepairReq;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 报修：填写车架号（不含 "YH" 前缀，失去焦点时查询车辆）、客户、故障和车辆位置后提交。
 * 车辆已报修并指派给他人时提示指派的维修员。表单、车辆查询和地图选点与修改任务单相同。
 */
public class AddTaskActivity extends ModifyTaskActivity {

    @Override
    public void createView(Bundle savedInstanceState) {
        mWaitDialog = new WaitDialog(this);
        mApiModel = new ApiModel();
        mLoginUserInfo = RunningContext.getsLoginUserInfo();

        mSubmitButton.setOnClickListener(mAddSubmitClicker);
        mVehicleAddressImageView.setOnClickListener(mAddressImgClick);
        // 车架号输入框失去焦点时补上 "YH" 前缀并查询车辆
        mVinEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String vin = mVinEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(vin)) {
                    // mVin changes only for a non-empty entry, so clearing the field keeps the
                    // previous mVin and vehicle.
                    mVin = "YH" + vin;
                    queryVehicleInfo(mVin);
                }
            }
        });
        // Passing true lets startLocation ask for location permission once per process; without
        // permission the device location check on submit fails.
        RunningContext.startLocation(this, true);
    }

    /**
     * 依次检查：车辆已确认、必填项、车辆位置、登录用户、设备定位
     */
    View.OnClickListener mAddSubmitClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked first because the vehicle's name and type are copied into the request
            // further down.
            if (vehicle == null) {
                ToastUtils.showToast(AddTaskActivity.this, "请确认车架号是否正确！");
                return;
            }
            TaskHandlerRepairReq req = new TaskHandlerRepairReq();
            req.customerName = mCustomerNameEditText.getText().toString();
            req.customerTel = mCustomerTelEditText.getText().toString();
            req.vehicleVin = mVin;
            req.faultDesc = mFaultDescEditText.getText().toString();
            // The VIN is checked too, although it is empty only when no VIN has been entered yet.
            if (!YHUtils.validParams(req.customerName, req.customerTel, req.faultDesc, req.vehicleVin)) {
                ToastUtils.showToast(AddTaskActivity.this, "必填参数缺失！");
                return;
            }
            if (vehicleLocation == null) {
                ToastUtils.showToast(AddTaskActivity.this, "地点不能为空！");
                return;
            }
            req.vehicleAddress = vehicleLocation.address;
            req.vehicleLatitude = vehicleLocation.latitude;
            req.vehicleLongitude = vehicleLocation.longitude;
            req.vehicleName = vehicle.vehicleName;
            req.vehicleType = vehicle.vehicleType;
            if (mLoginUserInfo == null) {
                ToastUtils.showToast(AddTaskActivity.this, "未获取到用户信息，请退出后重新进入");
                return;
            }
            req.userNo = mLoginUserInfo.userNo;
            req.userName = mLoginUserInfo.userName;
            // The reporter's own position comes from the shared RunningContext location, which
            // stays null until a first fix or last-known location arrives.
            LocationInfo locationInfo = RunningContext.getLocation();
            if (locationInfo == null) {
                ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
                return;
            }
            req.longitude = locationInfo.longitude;
            req.latitude = locationInfo.latitude;
            req.userAddress = locationInfo.address;
            submit(req);
        }
    };

    private void submit(TaskHandlerRepairReq req) {
        mApiModel.repairTask(req, new ResultHandler<TaskOrder>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            // mLoginUserInfo cannot be null here, since submit is reached only after the null
            // check. When another user is assigned, the screen stays open; success with a null
            // taskOrder or no assignee goes to the toast.
            @Override
            protected void onSuccess(TaskOrder taskOrder) {
                // 车辆已报修并指派给其他维修员时提示，不发事件
                if (taskOrder != null && !TextUtils.isEmpty(taskOrder.serviceUserNo)
                        && !mLoginUserInfo.userNo.equals(taskOrder.serviceUserNo)) {
                    showWarningDialog(taskOrder.serviceUserName, taskOrder.serviceUserTel);
                    return;
                }
                ToastUtils.showToast(AddTaskActivity.this, "提交成功！");
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_ORDER));
                finish();
            }

            @Override
            protected void onFailed(String resultCode, String msg) {
                super.onFailed(resultCode, msg);
                // The message comes from the server or from ResultCallback's network and parse
                // errors.
                ToastUtils.showToast(AddTaskActivity.this, "提交失败！" + msg);
            }

            @Override
            public void onFinish() {
                // onFinish runs after either outcome, so the dialog shown in onStart is dismissed
                // in both cases.
                mWaitDialog.dismiss();
            }
        });
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_add_task;
    }

    @Override
    public String setTitle() {
        return "添加任务单";
    }
}
