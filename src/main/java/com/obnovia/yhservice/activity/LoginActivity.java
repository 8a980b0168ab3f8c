/*
 * Signs a repair worker in with phone number and password. The agreement box is a TextView whose
 * selected state is flipped and redrawn on each tap, and the login click requires both inputs and
 * that state before calling login. On success the returned user, with the typed password added, is
 * stored in RunningContext and the home page opens; on failure the server's message is shown.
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
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.YHButton;

/**
 * 登录：手机号 + 密码，须勾选同意服务协议
 */
public class LoginActivity extends BaseActivity {

    EditText editTextTel;
    EditText editTextPassword;
    YHButton buttonLogin;
    TextView textViewRegister;
    /** 勾选框，选中状态即是否同意协议 */
    TextView rbProtocol;
    TextView textProtocol;

    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created without a context here, unlike EndTaskActivity.
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(this);

        rbProtocol.setOnClickListener(v -> {
            // The selected state is the agreement flag read by mLoginClicker; the icon is swapped
            // to match it.
            rbProtocol.setSelected(!rbProtocol.isSelected());
            rbProtocol.setCompoundDrawablesWithIntrinsicBounds(rbProtocol.isSelected()
                    ? R.mipmap.ic_protocol_selected : R.mipmap.ic_protocol_normal, 0, 0, 0);
        });
        textProtocol.setOnClickListener(v -> WebActivity.openProtocol(this));
        textViewRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        buttonLogin.setOnClickListener(mLoginClicker);
    }

    View.OnClickListener mLoginClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceUserLoginReq req = new ServiceUserLoginReq();
            // Both inputs are trimmed, so spaces around the password are dropped before it is sent
            // and before it is stored.
            req.userTel = editTextTel.getText().toString().trim();
            req.userPassword = editTextPassword.getText().toString().trim();
            if (!YHUtils.validParams(req.userTel, req.userPassword)) {
                ToastUtils.showToast(LoginActivity.this, "请输入手机号和密码");
                return;
            }
            // Checked after the inputs, so empty fields are reported first.
            if (!rbProtocol.isSelected()) {
                ToastUtils.showToast(LoginActivity.this, "请先阅读并同意《服务协议和隐私政策》");
                return;
            }
            login(req);
        }
    };

    private void login(ServiceUserLoginReq req) {
        mApiModel.login(req, new ResultHandler<LoginUserInfo>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(LoginUserInfo user) {
                // 修改资料的请求都要带密码，所以保存输入的密码
                user.userPassword = req.userPassword;
                // Stored before opening home, because HomeActivity's checkLogin reads it in
                // onCreate.
                RunningContext.setsLoginUserInfo(user);
                ToastUtils.showToast(LoginActivity.this, "登录成功");
                // This method does not finish LoginActivity itself.
                SplashActivity.openHome(LoginActivity.this);
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                // 密码错误、待审核、未通过审核、已离职等由服务器给出原因
                ToastUtils.showToast(LoginActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
