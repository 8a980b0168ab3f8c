/*
 * Collects a part order from a form (a type chosen in a dialog, where "1" is pick-up and "2" is
 * delivery, plus a VIN and a part name) and submits it through ApiModel.partCreate. createView
 * creates the dialogs and API model and hooks up the click listeners. It dereferences mTypeRL and
 * mSubmitButton, so the bound view fields must already be set when it runs. On submit, the form
 * values are combined with the cached login user's number and the current location, validated, and
 * sent. The result callbacks drive the wait dialog, close the screen on success and post a
 * PART_ORDER event.
 */
package com.obnovia.yhservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.PartCreateReq;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.SelectPartTypeDialog;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc : 添加配件单
 */

public class AddPartActivity extends BaseActionBarActivity {

    WaitDialog mWaitDialog;
    SelectPartTypeDialog selectPartTypeDialog;
    ApiModel mApiModel;

    LoginUserInfo mLoginUserInfo;           // 提交时需要用户编号

    /**
     * Stays null until the type dialog's confirm callback sets it, so a submit before choosing a
     * type passes null into checkParam.
     */
    String selectPartType;  // 配件的类型("1" 取、"2" 送)

    // controller
    TranslucentActionBar actionBar;

    RelativeLayout mTypeRL;

    EditText mTypeEditText;

    EditText mVinEditText;

    EditText mPartNameEditText;

    YHButton mSubmitButton;

    /**
     * mSureClick is a field initialised when the instance is built, so it is already non-null when
     * it is handed to the dialog here. The login user is read only once, so a later login is not
     * seen by this screen.
     */
    @Override
    public void createView(Bundle savedInstanceState) {
        mWaitDialog = new WaitDialog(this);
        selectPartTypeDialog = new SelectPartTypeDialog(this);
        mApiModel = new ApiModel();
        mTypeRL.setOnClickListener(mSelectTypeClicker);
        mSubmitButton.setOnClickListener(mSubmitClicker);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        selectPartTypeDialog.setSureClick(mSureClick);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_add_part;
    }

    @Override
    public String setTitle() {
        return "添加配件单";
    }

    /**
     * Only opens the dialog; the chosen value comes back through mSureClick.
     */
    View.OnClickListener mSelectTypeClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPartTypeDialog.show();
        }
    };

    /**
     * 选择配件类型结果回调
     */
    private SelectPartTypeDialog.SureClick mSureClick = new SelectPartTypeDialog.SureClick() {
        @Override
        public void onSureClick(String partType) {
            // Any value is stored, but only "1" and "2" update the label. For example, "3" would
            // be submitted while the field still shows the previous label.
            selectPartType = partType;
            if ("1".equals(selectPartType))
                mTypeEditText.setText("取配件");
            else if ("2".equals(selectPartType))
                mTypeEditText.setText("送配件");
        }
    };


    /**
     * Form values are copied first, then user and location are required in turn, each stopping the
     * submit with a toast when missing. Validation runs last.
     */
    View.OnClickListener mSubmitClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PartCreateReq req = new PartCreateReq();
            req.partOrderType = selectPartType;
            req.partName = mPartNameEditText.getText().toString();
            req.vehicleVin = mVinEditText.getText().toString();

            if (mLoginUserInfo == null ) {
                ToastUtils.showToast(AddPartActivity.this,"未获取到用户信息，请退出后重新进入");
                return;
            }
            req.userNo = mLoginUserInfo.userNo;
            LocationInfo locationInfo = RunningContext.getLocation();
            if (locationInfo == null) {
                // Uses the application context rather than the activity for this toast.
                ToastUtils.showToast(RunningContext.sAppContext,"请确认开启定位权限，开启后重新进入app");
                return;
            }

            req.longitude = locationInfo.longitude;
            req.latitude = locationInfo.latitude;
            req.userAddress = locationInfo.address;

            // Validation must run before the prefix is added, because "YH" + "" gives "YH", which
            // would let an empty VIN pass. A valid VIN "ABC123" is sent as "YHABC123".
            if (!AddPartActivity.this.checkParam(req)) {
                return;
            }
            req.vehicleVin = "YH"+req.vehicleVin;
            AddPartActivity.this.submit(req);
        }
    };

    /**
     * Returns false with a toast when YHUtils.validParams rejects the type, part name or VIN
     * together; the caller then aborts without sending anything.
     */
    private boolean checkParam(PartCreateReq req) {
        if (!YHUtils.validParams(req.partOrderType, req.partName, req.vehicleVin)) {
            ToastUtils.showToast(this, "必填参数缺失！");
            return false;
        }
        return true;
    }

    /**
     * The request's lifecycle maps onto the UI: onStart shows the wait dialog, onSuccess toasts
     * and closes the screen, onFailed toasts the server message, and onFinish hides the dialog.
     */
    private void submit(PartCreateReq req) {
        mApiModel.partCreate(req, new ResultHandler<Void>() {

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(AddPartActivity.this, "提交成功！");
                AddPartActivity.this.finish();
            }


            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                ToastUtils.showToast(AddPartActivity.this, "提交失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed in onFinish rather than in each outcome, so it is hidden
                // from one place. The update event is posted from the same place.
                mWaitDialog.dismiss();
                // 发送配件单更新事件
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.PART_ORDER));

            }


        });

    }

}
