/*
 * Lets a user edit an existing task order. It loads the order named by the task number in the
 * intent, fills the form, and looks up the vehicle by its VIN so that a matching vehicle is known
 * before anything is sent. createView wires the listeners and starts loadData, whose result goes
 * to setData, which in turn calls queryVehicleInfo; leaving the VIN field runs the same lookup.
 * The vehicle, the full VIN and the vehicle location are shared by these callbacks, and the submit
 * handler reads all three to build the modify request. The map screen, opened from the address
 * icon, can replace the location through onActivityResult.
 */
package com.obnovia.yhservice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetCarInfoReq;
import com.obnovia.yhservice.api.domain.request.TaskHandlerModifyTaskOrderReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderDetailReq;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.Vehicle;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

import org.greenrobot.eventbus.EventBus;

public class ModifyTaskActivity extends BaseActionBarActivity {

    TranslucentActionBar actionBar;

    EditText mVinEditText;

    EditText mCustomerNameEditText;

    EditText mCustomerTelEditText;

    EditText mFaultDescEditText;

    EditText mVehicleNameEditText;

    EditText mVehicleAddressEditText;

    ImageView mVehicleAddressImageView;

    YHButton mSubmitButton;

    WaitDialog mWaitDialog;

    ApiModel mApiModel;

    LoginUserInfo mLoginUserInfo;

    /**
     * Vehicle found by the last VIN lookup. It stays null until a lookup succeeds and is reset to
     * null when one fails or finds nothing, which is what blocks submission.
     */
    Vehicle vehicle;

    /**
     * Full VIN including its two-character prefix, sent as vehicleVin, while the VIN field shows
     * it without that prefix.
     */
    String mVin;

    /**
     * Vehicle location sent with the request. setData, a lookup that returns a vehicle state and
     * the map picker all write it, so whichever ran last wins.
     */
    LocationInfo vehicleLocation;

    public static final String TASK_NO_EXTRA_KEY = "task_no";
    private static final int REQUEST_CODE_MAP = 102;

    /**
     * Task number from the launching intent, used only to load the order.
     */
    String taskNo;

    /**
     * Id of the loaded order, copied in by setData and sent as taskOrderId.
     */
    Integer taskId;

    /**
     * A second ApiModel, built with the activity as argument. Only loadData uses it; the lookup
     * and the submit go through mApiModel.
     */
    ApiModel apiModel;


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: looked-up vehicle,
     * required text fields, vehicle location, logged-in user, then the device location.
     */
    View.OnClickListener mSubmitClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vehicle == null) {
                ToastUtils.showToast(ModifyTaskActivity.this, "请确认车架号是否正确！");
                return;
            }

            TaskHandlerModifyTaskOrderReq req = new TaskHandlerModifyTaskOrderReq();
            req.taskOrderId = taskId;
            req.customerName = mCustomerNameEditText.getText().toString();
            req.customerTel = mCustomerTelEditText.getText().toString();
            req.vehicleVin = mVin;
            req.faultDesc = mFaultDescEditText.getText().toString();

            if (!checkParam(req)) {
                return;
            }

            if (vehicleLocation == null) {
                ToastUtils.showToast(ModifyTaskActivity.this, "地点不能为空！");
                return;
            }
            req.vehicleAddress = vehicleLocation.address;
            req.vehicleLatitude = vehicleLocation.latitude;
            req.vehicleLongitude = vehicleLocation.longitude;

            // Name and type come from the looked-up vehicle, not from the editable name field.
            req.vehicleName = vehicle.vehicleName;
            req.vehicleType = vehicle.vehicleType;

            if (mLoginUserInfo == null) {
                ToastUtils.showToast(ModifyTaskActivity.this, "未获取到用户信息，请退出后重新进入");
                return;
            } else {
                req.userNo = mLoginUserInfo.userNo;
                req.userName = mLoginUserInfo.userName;
            }

            // The operator's own position, separate from the vehicle location above, is sent as
            // longitude, latitude and userAddress.
            LocationInfo locationInfo = RunningContext.getLocation();
            if (locationInfo == null) {
                ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
                return;
            } else {
                req.longitude = locationInfo.longitude;
                req.latitude = locationInfo.latitude;
                req.userAddress = locationInfo.address;
            }

            submit(req);
        }
    };


    @Override
    public void createView(Bundle savedInstanceState) {
        mWaitDialog = new WaitDialog(this);
        mApiModel = new ApiModel();

        mSubmitButton.setOnClickListener(mSubmitClicker);
        mVehicleAddressImageView.setOnClickListener(mAddressImgClick);

        // The lookup runs when the VIN field loses focus. For example, typing 12345 sets mVin to
        // YH12345 and queries with that value; an empty field leaves mVin and vehicle unchanged.
        mVinEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String vin = mVinEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(vin)) {
                    // the input field omits the "YH" prefix of the stored VIN
                    mVin = "YH" + vin;
                    queryVehicleInfo(mVin.trim());
                }
            }
        });

        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        Intent intent = getIntent();
        taskNo = intent.getStringExtra(TASK_NO_EXTRA_KEY);
        apiModel = new ApiModel(this);

        loadData();
    }


    /**
     * Fetches the order for taskNo, with the wait dialog shown around the call. Without a
     * logged-in user it returns before any request and the form stays empty. A failed load closes
     * the screen, since there is nothing to edit.
     */
    private void loadData() {
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        if (mLoginUserInfo == null) {
            return;
        }
        TaskOrderDetailReq req = new TaskOrderDetailReq();
        req.taskNo = taskNo;
        req.userNo = mLoginUserInfo.userNo;
        apiModel.queryTaskDetail(req, new ResultHandler<TaskOrder>() {

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(TaskOrder taskOrder) {
                setData(taskOrder);
            }

            @Override
            protected void onFailed(String resultCode, String msg) {
                ToastUtils.showToast(ModifyTaskActivity.this, "加载失败，重新进入试试");
                finish();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }


    /**
     * Copies the order into the form and into vehicleLocation, then re-runs the vehicle lookup
     * with the stored VIN. If that lookup returns a vehicle state, its location replaces the one
     * copied here.
     */
    private void setData(TaskOrder taskOrder) {
        taskId = taskOrder.id;

        mVin = taskOrder.vehicleVin;
        // The field shows the VIN without its first two characters, matching the prefix that is
        // added back on focus loss.
        mVinEditText.setText(taskOrder.vehicleVin.substring(2));
        mCustomerNameEditText.setText(taskOrder.customerName);
        mCustomerTelEditText.setText(taskOrder.customerTel);
        mFaultDescEditText.setText(taskOrder.faultDesc);
        mVehicleNameEditText.setText(taskOrder.vehicleName);
        mVehicleAddressEditText.setText(taskOrder.vehicleAddress);
        if (vehicleLocation == null) {
            vehicleLocation = new LocationInfo();
        }
        vehicleLocation.address = taskOrder.vehicleAddress;
        vehicleLocation.latitude = taskOrder.vehicleLatitude;
        vehicleLocation.longitude = taskOrder.vehicleLongitude;

        queryVehicleInfo(taskOrder.vehicleVin);
    }


    /**
     * Asks the server for the vehicle with this VIN. A reply without a vehicle clears vehicle and
     * both vehicle fields. A found vehicle fills the name, and the location and address are
     * replaced only when the reply also carries a vehicle state.
     */
    void queryVehicleInfo(String vehicleVin) {
        GetCarInfoReq req = new GetCarInfoReq();
        req.vehicleVin = vehicleVin;
        mApiModel.queryVehicleInfo(req, new ResultHandler<GetCarInfoRes>() {
            @Override
            protected void onSuccess(GetCarInfoRes getCarInfoRes) {
                if (getCarInfoRes == null || getCarInfoRes.vehicle == null) {
                    ToastUtils.showToast(ModifyTaskActivity.this, "未查询到车辆，请检查车架号是否正确");
                    vehicle = null;
                    mVehicleNameEditText.setText(null);
                    mVehicleAddressEditText.setText(null);
                } else {
                    vehicle = getCarInfoRes.vehicle;
                    mVehicleNameEditText.setText(vehicle.vehicleName);

                    if (getCarInfoRes.vehicleState != null) {
                        vehicleLocation = new LocationInfo();
                        vehicleLocation.address = getCarInfoRes.vehicleState.vehicleAddress;
                        vehicleLocation.latitude = getCarInfoRes.vehicleState.vehicleLatitude;
                        vehicleLocation.longitude = getCarInfoRes.vehicleState.vehicleLongitude;

                        mVehicleAddressEditText.setText(getCarInfoRes.vehicleState.vehicleAddress);
                    }
                }
            }

            @Override
            protected void onFailed(String resultCode, String msg) {
                super.onFailed(resultCode, msg);
                // The VIN is unverified, so vehicle is cleared and submit waits for a good lookup.
                vehicle = null;
                ToastUtils.showToast(ModifyTaskActivity.this, "查询车辆异常，请检查车架号是否正确");
            }
        });
    }


    /**
     * Passes only if YHUtils.validParams accepts the name, phone, fault description and VIN
     * together.
     */
    private boolean checkParam(TaskHandlerModifyTaskOrderReq req) {
        if (!YHUtils.validParams(req.customerName, req.customerTel, req.faultDesc, req.vehicleVin)) {
            ToastUtils.showToast(ModifyTaskActivity.this, "必填参数缺失！");
            return false;
        }

        return true;
    }


    /**
     * Sends the modify request, with the wait dialog shown until the call finishes. A null order
     * in the reply leaves the screen open with no message.
     */
    private void submit(TaskHandlerModifyTaskOrderReq req) {
        mApiModel.modifyTaskOrder(req, new ResultHandler<TaskOrder>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(TaskOrder taskOrder) {
                if (taskOrder != null) {
                    // If the order now has a service user other than the current one, for example
                    // serviceUserNo A while the user is B, the user is shown who is assigned
                    // instead of a success message.
                    if (!TextUtils.isEmpty(taskOrder.serviceUserNo) && !mLoginUserInfo.userNo.equals(taskOrder.serviceUserNo)) {
                        showWarningDialog(taskOrder.serviceUserName, taskOrder.serviceUserTel);
                    } else {
                        ToastUtils.showToast(ModifyTaskActivity.this, "提交成功！");
                        finish();
                        // A REPAIR_ORDER event is posted so that EventBus subscribers learn the
                        // order changed.
                        EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_ORDER));
                    }
                }
            }

            @Override
            protected void onFailed(String resultCode, String msg) {
                super.onFailed(resultCode, msg);
                ToastUtils.showToast(ModifyTaskActivity.this, "提交失败！" + msg);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }


    /**
     * Shows the assigned service user's name and phone; its only button closes both the dialog and
     * this screen.
     */
    void showWarningDialog(String userName, String userTel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("当前车辆已报修，并指派 " + userName + "(" + userTel + "） 安排维修");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


    /**
     * Opens the map picker, passing the current vehicleLocation as a starting point when one
     * exists. The pick comes back through onActivityResult under REQUEST_CODE_MAP.
     */
    View.OnClickListener mAddressImgClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (vehicleLocation != null) {
                intent.putExtra(MapActivity.PRE_LOCATION_KEY, vehicleLocation);
            }
            intent.setClass(ModifyTaskActivity.this, MapActivity.class);
            startActivityForResult(intent, REQUEST_CODE_MAP);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a map result with RESULT_CODE_LOCATION is used; any other result, or one without a
        // location, keeps the current location.
        if (requestCode == REQUEST_CODE_MAP && resultCode == MapActivity.RESULT_CODE_LOCATION) {
            LocationInfo locationInfo = (LocationInfo) data.getSerializableExtra(MapActivity.LOCATION_KEY);
            if (locationInfo != null) {
                vehicleLocation = locationInfo;
                mVehicleAddressEditText.setText(locationInfo.address);
                // Once a location is picked, the address field becomes editable by touch.
                mVehicleAddressEditText.setFocusable(true);
                mVehicleAddressEditText.setFocusableInTouchMode(true);
            }
        }
    }


    @Override
    public int layoutResID() {
        return R.layout.activity_modify_task;
    }

    @Override
    public String setTitle() {
        return "修改任务单";
    }
}
