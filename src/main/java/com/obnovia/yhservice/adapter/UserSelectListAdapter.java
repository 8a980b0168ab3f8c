/*
 * Presents service users as a single-choice list. The row whose serviceUser.userNo equals
 * selectedUserNo shows a selected image and a visible tick, and all other rows are cleared.
 * Tapping a row stores its userNo as the selection and calls notifyDataSetChanged, so every
 * visible row rebinds and the previous tick disappears. The userNo is then reported to the
 * optional OnSingleSelectClicker. Each row also shows the user's name, phone and a status text
 * taken from serviceUserState.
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
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.api.domain.response.ServiceUserState;
import com.obnovia.yhservice.base.BaseListAdapter;

public class UserSelectListAdapter extends BaseListAdapter<ServiceUserDetail> {

    /**
     * Starts from the constructor value, where null or empty means nothing is selected, and is
     * overwritten by each row tap.
     */
    private String selectedUserNo;

    private OnSingleSelectClicker mOnSingleSelectClicker;

    public UserSelectListAdapter(Context context, String seletedUserNo) {
        super(context);
        this.selectedUserNo = seletedUserNo;
    }

    public void setOnSingleSelectClicker(OnSingleSelectClicker onSingleSelectClicker) {
        mOnSingleSelectClicker = onSingleSelectClicker;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_select, viewGroup, false);
        }
        ServiceUserDetail item = getItem(i);
        if (item == null) {
            return view;
        }
        ImageView imgSelect = getChildView(view,R.id.img_select);
        TextView tvTick = getChildView(view,R.id.tv_tick);
        // Both branches set both views so recycled rows never keep a stale tick; with
        // selectedUserNo "U7", only the row whose userNo is "U7" gets the tick.
        if (TextUtils.isEmpty(selectedUserNo) || !selectedUserNo.equals(item.serviceUser.userNo)) {
            imgSelect.setSelected(false);
            tvTick.setVisibility(View.GONE);
        } else {
            imgSelect.setSelected(true);
            tvTick.setVisibility(View.VISIBLE);
        }
        ((TextView)getChildView(view,R.id.tv_user_name)).setText(item.serviceUser.userName);
        ((TextView)getChildView(view,R.id.tv_user_tel)).setText(item.serviceUser.userTel);
        TextView tvUserStatus = getChildView(view,R.id.tv_user_status);
        ServiceUserState serviceUserState = item.serviceUserState;
        // A null state clears the status text. A non-null state needs a non-null userStatus;
        // "2" and "1" map to their texts, and any other code gets the third text.
        if (serviceUserState !=null){
            if (serviceUserState.userStatus.equals("2")) {
                tvUserStatus.setText("维修工作中");
            } else if (serviceUserState.userStatus.equals("1")) {
                tvUserStatus.setText("接单待维修");
            } else {
                tvUserStatus.setText("未接单");
            }
        } else {
            tvUserStatus.setText("");
        }
        LinearLayout itemContent = getChildView(view,R.id.item_content);
        itemContent.setOnClickListener(v -> {
            // The selection is updated before notifying so the rebind sees the new userNo; the
            // listener then receives that same value.
            selectedUserNo = item.serviceUser.userNo;
            notifyDataSetChanged();
            if (mOnSingleSelectClicker != null) {
                mOnSingleSelectClicker.singleSelectClicker(selectedUserNo);
            }
        });
        return view;
    }

    public interface OnSingleSelectClicker{
        void singleSelectClicker(String userNo);
    }
}
