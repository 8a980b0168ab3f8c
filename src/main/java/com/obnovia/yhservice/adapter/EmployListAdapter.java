/*
 * Binds staff entries into item_employ rows, each a ServiceUserDetail pairing a ServiceUser with
 * an optional ServiceUserState. getView first clears the status label and disables the dismiss,
 * audit and reset-password buttons. It then re-enables buttons and sets the label from userFlag,
 * and for active users from userStatus. Taps on the three buttons go to the ButtonClickListener
 * passed to the constructor, carrying the row's ServiceUser.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.api.domain.response.ServiceUserState;
import com.obnovia.yhservice.base.BaseListAdapter;

public class EmployListAdapter extends BaseListAdapter<ServiceUserDetail> {
    /**
     * Given in the constructor, and called without a null check from every button tap.
     */
    public ButtonClickListener mButtonClickListener;

    public EmployListAdapter(Context context, ButtonClickListener listener) {
        super(context);
        mButtonClickListener = listener;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_employ, viewGroup, false);
        }

        final ServiceUserDetail serviceUserDetail = getItem(i);
        if (serviceUserDetail == null) {
            return itemView;
        }
        // serviceUserState may be null and is checked before use below. serviceUser is used
        // directly.
        final ServiceUser serviceUser = serviceUserDetail.serviceUser;
        final ServiceUserState serviceUserState = serviceUserDetail.serviceUserState;

        TextView employNameText = getChildView(itemView, R.id.tv_employ_name);
        employNameText.setText(serviceUser.userName);
        TextView employTelText = getChildView(itemView, R.id.tv_employ_tel);
        employTelText.setText(serviceUser.userTel);
        TextView tv_employ_status = getChildView(itemView, R.id.tv_employ_status);
        // Cleared first so a recycled row keeps no earlier label. The branches below that set
        // nothing leave it blank.
        tv_employ_status.setText("");

        LinearLayout buttonDimission = getChildView(itemView, R.id.ll_dimission);
        ImageView imageDimission = getChildView(itemView, R.id.img_dimission);
        TextView textDimission = getChildView(itemView, R.id.tv_dimission);
        // All three buttons start disabled on every bind. Only the userFlag branch below turns the
        // right ones back on, so a recycled row never keeps buttons enabled from a previous user.
        setButtonViewEnable(false, buttonDimission, imageDimission, textDimission);

        LinearLayout buttonAuditUser = getChildView(itemView, R.id.ll_auditUser);
        ImageView imageAuditUser = getChildView(itemView, R.id.img_auditUser);
        TextView textAuditUser = getChildView(itemView, R.id.tv_auditUser);
        setButtonViewEnable(false, buttonAuditUser, imageAuditUser, textAuditUser);

        LinearLayout buttonResetPwd = getChildView(itemView, R.id.ll_resetPwd);
        ImageView imageResetPwd = getChildView(itemView, R.id.img_resetPwd);
        TextView textResetPwd = getChildView(itemView, R.id.tv_resetPwd);
        setButtonViewEnable(false, buttonResetPwd, imageResetPwd, textResetPwd);

        // userFlag "0" enables only audit, and "3" and "2" leave every button disabled. Any other
        // value counts as an active user, with dismiss and reset password enabled. For example,
        // userFlag "1" with userStatus "2" shows "维修工作中" and enables dismiss and reset password.
        if (serviceUser.userFlag.equals("0")) {
            tv_employ_status.setText("待审核");
            setButtonViewEnable(true, buttonAuditUser, imageAuditUser, textAuditUser);
        } else if (serviceUser.userFlag.equals("3")) {
            tv_employ_status.setText("已离职");
        } else if (serviceUser.userFlag.equals("2")) {
            tv_employ_status.setText("未通过审核");
        } else {
            setButtonViewEnable(true, buttonDimission, imageDimission, textDimission);
            setButtonViewEnable(true, buttonResetPwd, imageResetPwd, textResetPwd);

            // With no state or an empty userStatus, the label stays blank. Any other non-empty
            // value besides "2" or "1" shows "未接单".
            if (serviceUserState != null && !TextUtils.isEmpty(serviceUserState.userStatus)) {
                if (serviceUserState.userStatus.equals("2")) {
                    tv_employ_status.setText("维修工作中");
                } else if (serviceUserState.userStatus.equals("1")) {
                    tv_employ_status.setText("接单待维修");
                } else {
                    tv_employ_status.setText("未接单");
                }
            }
        }

        // Listeners are attached regardless of the enabled state. The enabled flag set above
        // decides whether the layout acts on a tap.
        buttonDimission.setOnClickListener(v -> mButtonClickListener.dimissionClick(serviceUser));

        buttonAuditUser.setOnClickListener(v -> mButtonClickListener.auditUserClick(serviceUser));

        buttonResetPwd.setOnClickListener(v -> mButtonClickListener.resetPwdClick(serviceUser));

        return itemView;
    }

    public interface ButtonClickListener {

        void dimissionClick(ServiceUser serviceUser);

        void auditUserClick(ServiceUser serviceUser);

        void resetPwdClick(ServiceUser serviceUser);
    }

    /**
     * Gives the container, its icon and its text the same enabled flag, so the three views change
     * state together.
     */
    private void setButtonViewEnable(boolean enable, LinearLayout ll, ImageView iv, TextView tv) {
        ll.setEnabled(enable);
        iv.setEnabled(enable);
        tv.setEnabled(enable);
    }
}
