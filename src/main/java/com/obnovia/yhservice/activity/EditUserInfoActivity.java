/*
 * Edits one field of the logged-in user's profile, chosen by the EDIT_TYPE_KEY extra: phone,
 * password, service station or stagnation station. onCreate shows only the matching input row; the
 * station rows open StationSelectedActivity, and onActivityResult stores the pick in mStation.
 * save validates the visible input, sends the matching ApiModel request with the user's id, number
 * and current password, and passes a SaveHandler whose update writes the change into the cached
 * LoginUserInfo. SaveHandler then persists that object through RunningContext and closes the
 * screen.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdatePasswordReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStagnationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateTelReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserUpdateStagnationRes;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.StationModel;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

/**
 * 修改个人资料：按 EDIT_TYPE_KEY 只显示一项（手机号、密码、服务站、停靠站），保存后更新本地登录信息并关闭
 */
public class EditUserInfoActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {

    /**
     * Extra holding one of the TYPE_ values; when it is absent the screen edits the phone number.
     */
    public static final String EDIT_TYPE_KEY = "edit_type";
    /**
     * Types run from 1 to 4 and index the title array as mType - 1, so any other value makes
     * onCreate throw ArrayIndexOutOfBoundsException.
     */
    public static final int TYPE_TEL = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_STATION = 3;
    public static final int TYPE_STAGNATION_STATION = 4;

    /**
     * Request code for the station picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_STATION = 1;

    TranslucentActionBar actionBar;
    LinearLayout newUserTelLL;
    EditText mNewUserTel;
    LinearLayout newUserPasswordLL;
    EditText mNewUserPassword;
    LinearLayout newUserStationLL;
    EditText mNewUserStation;
    LinearLayout newUserStagnationStationLL;
    EditText mNewUserStagnationStation;
    YHButton mSaveButton;

    int mType;
    LoginUserInfo mLoginUserInfo;
    /** StationSelectedActivity 选回的站点（服务站或停靠站） */
    StationModel mStation;
    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(EDIT_TYPE_KEY, TYPE_TEL);
        String[] titles = {"修改手机号", "修改密码", "修改服务站", "修改驻点服务站"};
        // For example, TYPE_STATION is 3 and selects titles[2], the service station title.
        actionBar.setData(titles[mType - 1], R.mipmap.ic_back, null, 0, null, this);
        actionBar.setStatusBarHeight(getStatusBarHeight());
        newUserTelLL.setVisibility(mType == TYPE_TEL ? View.VISIBLE : View.GONE);
        newUserPasswordLL.setVisibility(mType == TYPE_PASSWORD ? View.VISIBLE : View.GONE);
        newUserStationLL.setVisibility(mType == TYPE_STATION ? View.VISIBLE : View.GONE);
        newUserStagnationStationLL.setVisibility(mType == TYPE_STAGNATION_STATION ? View.VISIBLE : View.GONE);

        // This is the same object RunningContext caches, so the update methods change the
        // in-memory login user directly; save needs it to be non-null.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(this);
        // Both station rows share one picker, and a result fills both fields, though only the row
        // for mType is visible.
        View.OnClickListener selectStation = v ->
                startActivityForResult(new Intent(this, StationSelectedActivity.class), REQUEST_STATION);
        mNewUserStation.setOnClickListener(selectStation);
        mNewUserStagnationStation.setOnClickListener(selectStation);
        mSaveButton.setOnClickListener(v -> save());
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or another request code leaves the earlier mStation
        // unchanged.
        if (requestCode != REQUEST_STATION || resultCode != RESULT_OK || data == null) return;
        mStation = (StationModel) data.getSerializableExtra(StationSelectedActivity.STATION_EXTRA_KEY);
        if (mStation == null) return;
        mNewUserStation.setText(mStation.stationName);
        mNewUserStagnationStation.setText(mStation.stationName);
    }

    private void save() {
        String tel = mNewUserTel.getText().toString().trim();
        String password = mNewUserPassword.getText().toString().trim();
        // Only the input for mType is checked; for example with TYPE_PASSWORD an empty phone field
        // is ignored, while a password of only spaces trims to empty and is rejected.
        if ((mType == TYPE_TEL && tel.isEmpty()) || (mType == TYPE_PASSWORD && password.isEmpty())
                || ((mType == TYPE_STATION || mType == TYPE_STAGNATION_STATION) && mStation == null)) {
            ToastUtils.showToast(this, "请填写要修改的内容");
            return;
        }
        // The handlers below capture user and change it only after the server reports success.
        LoginUserInfo user = mLoginUserInfo;
        switch (mType) {
            case TYPE_TEL:
                ServiceUserUpdateTelReq telReq = new ServiceUserUpdateTelReq();
                telReq.id = user.id;
                telReq.userNo = user.userNo;
                // Each request carries the current stored password along with id and user number.
                telReq.userPassword = user.userPassword;
                telReq.userTel = tel;
                mApiModel.updateTel(telReq, new SaveHandler<Void>() {
                    @Override
                    void update(Void data) {
                        user.userTel = tel;
                    }
                });
                break;
            case TYPE_PASSWORD:
                ServiceUserUpdatePasswordReq passwordReq = new ServiceUserUpdatePasswordReq();
                passwordReq.id = user.id;
                passwordReq.userNo = user.userNo;
                passwordReq.userPassword = user.userPassword;
                passwordReq.userNewPassword = password;
                mApiModel.updatePassword(passwordReq, new SaveHandler<Void>() {
                    @Override
                    void update(Void data) {
                        // The new password replaces the old one in the login info, so requests
                        // built here from user.userPassword send the new value next time.
                        user.userPassword = password;
                    }
                });
                break;
            case TYPE_STATION:
                ServiceUserUpdateStationReq stationReq = new ServiceUserUpdateStationReq();
                stationReq.id = user.id;
                stationReq.userNo = user.userNo;
                stationReq.userPassword = user.userPassword;
                stationReq.stationId = mStation.id;
                stationReq.stationName = mStation.stationName;
                mApiModel.updateStation(stationReq, new SaveHandler<Void>() {
                    @Override
                    void update(Void data) {
                        // Copied from the request object, which holds the station that was sent to
                        // the server.
                        user.stationId = stationReq.stationId;
                        user.stationName = stationReq.stationName;
                    }
                });
                break;
            case TYPE_STAGNATION_STATION:
                ServiceUserUpdateStagnationReq stagnationReq = new ServiceUserUpdateStagnationReq();
                stagnationReq.id = user.id;
                stagnationReq.userNo = user.userNo;
                stagnationReq.userPassword = user.userPassword;
                stagnationReq.stagnationStationId = mStation.id;
                stagnationReq.stagnationStationName = mStation.stationName;
                mApiModel.updateStagnation(stagnationReq, new SaveHandler<ServiceUserUpdateStagnationRes>() {
                    @Override
                    void update(ServiceUserUpdateStagnationRes data) {
                        user.stagnationStationId = stagnationReq.stagnationStationId;
                        user.stagnationStationName = stagnationReq.stagnationStationName;
                        // 停靠站的地址和经纬度由服务器给出
                        if (data != null) {
                            // With a null response only the id and name change, and the earlier
                            // address and coordinates stay.
                            user.stagnationStationAddress = data.stagnationStationAddress;
                            user.stagnationStationLongitude = data.stagnationStationLongitude;
                            user.stagnationStationLatitude = data.stagnationStationLatitude;
                        }
                    }
                });
                break;
        }
    }

    /**
     * 保存成功后由 update 改本地用户，再存回 RunningContext 并关闭页面
     */
    private abstract class SaveHandler<T> extends ResultHandler<T> {

        /**
         * Called from onSuccess before the login info is saved; it must change mLoginUserInfo, the
         * object that gets persisted.
         */
        abstract void update(T data);

        @Override
        public void onStart() {
            mWaitDialog.show();
        }

        @Override
        protected void onSuccess(T data) {
            // update runs first so that setsLoginUserInfo writes the changed user to shared
            // preferences.
            update(data);
            RunningContext.setsLoginUserInfo(mLoginUserInfo);
            ToastUtils.showToast(EditUserInfoActivity.this, "修改成功");
            finish();
        }

        @Override
        protected void onFailed(String errorCode, String errorMessage) {
            super.onFailed(errorCode, errorMessage);
            // On failure the screen stays open and the local user is left unchanged.
            ToastUtils.showToast(EditUserInfoActivity.this, "修改失败！" + errorMessage);
        }

        @Override
        public void onFinish() {
            // Runs after success or failure, closing the dialog opened in onStart.
            mWaitDialog.dismiss();
        }
    }
}
