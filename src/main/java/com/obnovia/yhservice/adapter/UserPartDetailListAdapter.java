/*
 * Shows each PartOrder as a row with its part order number and totalKm, alternating the row
 * background between white and the tinted item_user_task_bg color.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.PartOrder;

public class UserPartDetailListAdapter extends BaseListAdapter<PartOrder> {
    public UserPartDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_part_detail, viewGroup, false);
        }
        PartOrder item = getItem(i);
        if (item == null) {
            return view;
        }
        LinearLayout itemContent = getChildView(view, R.id.item_content);
        // Striping follows position, so row 0 is white, row 1 tinted, row 2 white again; it is set
        // on every bind because a recycled row may come from the other parity.
        if (i%2 == 0) {
            itemContent.setBackgroundColor(getColor(R.color.white));
        } else {
            itemContent.setBackgroundColor(getColor(R.color.item_user_task_bg));
        }
        ((TextView)getChildView(view, R.id.tv_part_no)).setText(item.partOrderNo);
        ((TextView)getChildView(view, R.id.tv_km)).setText(item.totalKm+"");
        return view;
    }
}
