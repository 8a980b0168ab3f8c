/*
 * Collects a new repair worker's registration data and sends it to the server. The two station
 * fields open StationSelectedActivity for a result, and request codes 1 and 2 tell
 * onActivityResult which field the returned StationModel fills. The register click requires all
 * four text fields and both stations, checks that the passwords match, then builds the request
 * from the typed values and the stored stations' ids and names. On success the page closes.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.ServiceUserRegisterReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserRegisterRes;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.StationModel;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

/**
 * 注册：姓名、手机号、密码（两次）、服务站和停靠站，提交后等待站长审核
 */
public class RegisterActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {

    /**
     * Tell onActivityResult which of the two station fields a returned station belongs to.
     */
    private static final int REQUEST_STATION = 1;
    private static final int REQUEST_STAGNATION_STATION = 2;

    TranslucentActionBar actionBar;
    EditText editUserName;
    EditText editUserTel;
    EditText editUserPassword;
    EditText editConfirmPassword;
    EditText editServiceStation;
    EditText editStagnationServiceStation;
    YHButton buttonRegister;
    TextView textViewLogin;

    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    /** StationSelectedActivity 选回的站点，未选时为 null */
    StationModel mStation;
    StationModel mStagnationStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        actionBar.setData("注册", R.mipmap.ic_back, null, 0, null, this);
        actionBar.setStatusBarHeight(getStatusBarHeight());
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(this);

        // The station edit texts act as buttons that open the picker.
        editServiceStation.setOnClickListener(v -> selectStation(REQUEST_STATION));
        editStagnationServiceStation.setOnClickListener(v -> selectStation(REQUEST_STAGNATION_STATION));
        buttonRegister.setOnClickListener(mRegisterClicker);
        // LoginActivity starts this page without finishing itself, so finishing returns to it.
        textViewLogin.setOnClickListener(v -> finish());
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void selectStation(int requestCode) {
        startActivityForResult(new Intent(this, StationSelectedActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps any earlier choice.
        if (resultCode != RESULT_OK || data == null) return;
        StationModel station = (StationModel) data.getSerializableExtra(StationSelectedActivity.STATION_EXTRA_KEY);
        if (station == null) return;
        if (requestCode == REQUEST_STATION) {
            mStation = station;
            editServiceStation.setText(station.stationName);
        } else if (requestCode == REQUEST_STAGNATION_STATION) {
            mStagnationStation = station;
            editStagnationServiceStation.setText(station.stationName);
        }
    }

    View.OnClickListener mRegisterClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = editUserName.getText().toString().trim();
            String tel = editUserTel.getText().toString().trim();
            String password = editUserPassword.getText().toString().trim();
            String confirm = editConfirmPassword.getText().toString().trim();
            // Any missing text or station gives the same single toast.
            if (!YHUtils.validParams(name, tel, password, confirm) || mStation == null || mStagnationStation == null) {
                ToastUtils.showToast(RegisterActivity.this, "请填写完整的注册信息");
                return;
            }
            // Compared after trimming, so " abc" and "abc" count as equal.
            if (!password.equals(confirm)) {
                ToastUtils.showToast(RegisterActivity.this, "两次输入的密码不一致");
                return;
            }
            ServiceUserRegisterReq req = new ServiceUserRegisterReq();
            req.userName = name;
            req.userTel = tel;
            req.userPassword = password;
            // Both the id and the name of each station come from the picked model, not from the
            // edit text.
            req.stationId = mStation.id;
            req.stationName = mStation.stationName;
            req.stagnationStationId = mStagnationStation.id;
            req.stagnationStationName = mStagnationStation.stationName;
            register(req);
        }
    };

    private void register(ServiceUserRegisterReq req) {
        mApiModel.register(req, new ResultHandler<ServiceUserRegisterRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(ServiceUserRegisterRes res) {
                // 新账号为待审核（userFlag "0"），须站长审核通过后才能登录；回到登录页
                ToastUtils.showToast(RegisterActivity.this, "注册成功，请等待站长审核");
                // No login happens here; the user returns to the login page.
                finish();
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                // super.onFailed runs before the toast with the server's message.
                super.onFailed(errorCode, errorMessage);
                ToastUtils.showToast(RegisterActivity.this, "注册失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
