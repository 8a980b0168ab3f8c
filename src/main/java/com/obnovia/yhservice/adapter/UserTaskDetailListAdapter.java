/*
 * Shows each TaskOrder as a striped row with its task number, totalKm and workHour. Even positions
 * get white and odd positions the tinted item_user_task_bg color, reset on every bind so recycled
 * rows follow their new position.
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
import com.obnovia.yhservice.model.TaskOrder;

public class UserTaskDetailListAdapter extends BaseListAdapter<TaskOrder>{
    public UserTaskDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_task_detail, viewGroup, false);
        }
        // A null item returns the row without restyling or filling it.
        TaskOrder item = getItem(i);
        if (item == null) {
            return view;
        }
        LinearLayout itemContent = getChildView(view, R.id.item_content);
        if (i%2 == 0) {
            itemContent.setBackgroundColor(getColor(R.color.white));
        } else {
            itemContent.setBackgroundColor(getColor(R.color.item_user_task_bg));
        }
        ((TextView)getChildView(view, R.id.tv_task_no)).setText(item.taskNo);
        ((TextView)getChildView(view, R.id.tv_km)).setText(item.totalKm+"");
        ((TextView)getChildView(view, R.id.tv_wh)).setText(item.workHour+"");
        return view;
    }
}
