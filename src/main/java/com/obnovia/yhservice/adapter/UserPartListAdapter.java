/*
 * Lists per-user part-order totals: each row shows the user's name behind a fixed label, plus
 * totalKm and the finished, processing and cancelled counts. Tapping a row forwards its item to
 * the OnItemClicker set through setOnItemClicker. Until one is set, taps do nothing.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.domain.response.ServiceUserPartOrderTotal;
import com.obnovia.yhservice.base.BaseListAdapter;

public class UserPartListAdapter extends BaseListAdapter<ServiceUserPartOrderTotal>{
    /**
     * Optional and replaceable at any time, since the click lambda reads this field when tapped
     * rather than when the row is bound.
     */
    private OnItemClicker onItemClicker;

    public UserPartListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClicker(OnItemClicker onItemClicker) {
        this.onItemClicker = onItemClicker;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_part, viewGroup, false);
        }
        ServiceUserPartOrderTotal item = getItem(i);
        if (item == null) {
            return view;
        }
        RelativeLayout itemContent = getChildView(view, R.id.item_content);
        // A new listener is attached on every bind so a recycled row reports its current item, not
        // the one it was created for.
        itemContent.setOnClickListener(v -> {
            if (onItemClicker != null) {
                onItemClicker.itemClicker(item);
            }
        });
        ((TextView)getChildView(view,R.id.tv_user_name)).setText(String.format("配送员：%s",item.serviceUserName));
        ((TextView)getChildView(view,R.id.tv_total_km)).setText(item.totalKm+"");
        ((TextView)getChildView(view,R.id.tv_finish_num)).setText(item.finishNum+"");
        ((TextView)getChildView(view,R.id.tv_ing_num)).setText(item.processingNum+"");
        ((TextView)getChildView(view,R.id.tv_cancel_num)).setText(item.cancelNum+"");
        return view;
    }

    public interface OnItemClicker{
        void itemClicker(ServiceUserPartOrderTotal totalItem);
    }

}
