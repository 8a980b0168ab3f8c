/*
 * The "me" tab: it shows the signed-in user's details and opens EditUserInfoActivity for each
 * editable field. It checks the server for a newer version, opens the service agreement, and logs
 * out. Details are read again in each onResume, so edits made in other screens show up on return.
 * Site masters get a switch row that saves master mode through StorageUtils and moves to
 * MasterHomeActivity.
 */
package com.obnovia.yhservice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.BuildConfig;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.EditUserInfoActivity;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.activity.SplashActivity;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.VersionUpdateReq;
import com.obnovia.yhservice.api.domain.response.VersionUpdateRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.constants.ShowMode;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.StorageUtils;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.YHButton;

/**
 * 我的：个人资料、版本检查、服务协议、退出登录；站长可切换到组长模式
 */
public class UserInfoFragment extends BaseFragment {

    LinearLayout mSwitchMaster;
    LinearLayout mUserNameLL;
    TextView mUserNameTV;
    LinearLayout mUserTelLL;
    TextView mUserTelTV;
    LinearLayout mUserPasswordLL;
    LinearLayout mUserStationLL;
    TextView mUserStationTV;
    LinearLayout mUserStagnationStationLL;
    TextView mUserStagnationStationTV;
    LinearLayout mAppVersionLL;
    TextView mAppVersionTV;
    LinearLayout mProtocolLL;
    LinearLayout mDebugLL;
    YHButton mLoginOutBT;

    ApiModel mApiModel;
    WaitDialog mWaitDialog;

    /**
     * 与 EmployFragment 的切换相对：保存组长模式后进入组长首页，并关闭本页
     */
    private View.OnClickListener mSwitchClicker = (View v) -> {
        Intent intent = new Intent();
        intent.setClass(mContext, MasterHomeActivity.class);
        //切换组长模式
        StorageUtils.setShowMode(ShowMode.MASTER.getType());
        startActivity(intent);
        finish();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);

        mSwitchMaster.setOnClickListener(mSwitchClicker);
        // Each row opens the same edit screen, told by a type constant which field to change; the
        // result comes back through onResume, not onActivityResult.
        mUserTelLL.setOnClickListener(v -> editUserInfo(EditUserInfoActivity.TYPE_TEL));
        mUserPasswordLL.setOnClickListener(v -> editUserInfo(EditUserInfoActivity.TYPE_PASSWORD));
        mUserStationLL.setOnClickListener(v -> editUserInfo(EditUserInfoActivity.TYPE_STATION));
        mUserStagnationStationLL.setOnClickListener(v -> editUserInfo(EditUserInfoActivity.TYPE_STAGNATION_STATION));
        mAppVersionLL.setOnClickListener(v -> checkVersion());
        mProtocolLL.setOnClickListener(v -> WebActivity.openProtocol(mContext));
        mLoginOutBT.setOnClickListener(v -> {
            // The running login user is cleared before going to login, so screens that read it
            // later find no user.
            RunningContext.setsLoginUserInfo(null);
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        });
        // The debug row appears only in debug builds.
        mDebugLL.setVisibility(BuildConfig.DEBUG ? View.VISIBLE : View.GONE);
        // Shows the name of the build's version, e.g. V1.2.0; checkVersion compares the numeric
        // VERSION_CODE instead.
        mAppVersionTV.setText("V" + BuildConfig.VERSION_NAME);
        return view;
    }

    @Override
    public void onResume() {
        // Edits are made in EditUserInfoActivity, so the fields are filled again each time this
        // tab comes back.
        super.onResume();
        // 从修改资料页返回时刷新
        setData(RunningContext.getsLoginUserInfo());
    }

    private void setData(LoginUserInfo user) {
        // With no user stored, the views keep whatever they last showed.
        if (user == null) return;
        mUserNameTV.setText(user.userName);
        mUserTelTV.setText(user.userTel);
        mUserStationTV.setText(user.stationName);
        mUserStagnationStationTV.setText(user.stagnationStationName);
        // 只有站长能切换到组长模式
        mSwitchMaster.setVisibility(SplashActivity.isMaster(user) ? View.VISIBLE : View.GONE);
    }

    private void editUserInfo(int type) {
        Intent intent = new Intent(mContext, EditUserInfoActivity.class);
        intent.putExtra(EditUserInfoActivity.EDIT_TYPE_KEY, type);
        startActivity(intent);
    }

    /**
     * 向服务器查询新版本，有新版本时询问是否下载
     */
    private void checkVersion() {
        VersionUpdateReq req = new VersionUpdateReq();
        // The server compares version codes, not names.
        req.currentVersionCode = BuildConfig.VERSION_CODE;
        mApiModel.versionUpdate(req, new ResultHandler<VersionUpdateRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(VersionUpdateRes res) {
                // A missing response or version code counts as up to date. With current code 12, a
                // latest of 12 gives the toast and 13 shows the download dialog.
                if (res == null || res.latestVersionCode == null || res.latestVersionCode <= BuildConfig.VERSION_CODE) {
                    ToastUtils.showToast(mContext, "已是最新版本");
                    return;
                }
                // Confirming opens latestVersionUrl with ACTION_VIEW, leaving the download to
                // whichever app handles that link.
                showDialog("发现新版本 V" + res.latestVersion + "\n" + res.versionDesc, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(res.latestVersionUrl))));
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                // The default failure handling runs first, then the message is shown as a toast.
                super.onFailed(errorCode, errorMessage);
                ToastUtils.showToast(mContext, "检查更新失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
