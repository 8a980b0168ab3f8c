/*
 * Lists per-user task-order totals: each row shows the user's name behind a fixed label, plus
 * totalKm, totalWh and the finished, processing and cancelled counts. Tapping a row passes its
 * ServiceUserTaskOrderTotal to the OnItemClicker set through setOnItemClicker. While none is set,
 * taps do nothing. The rows match the part-order totals list, with an added work-hour column.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.domain.response.ServiceUserTaskOrderTotal;
import com.obnovia.yhservice.base.BaseListAdapter;

public class UserTaskListAdapter extends BaseListAdapter<ServiceUserTaskOrderTotal> {
    /**
     * Read at tap time, so setting it after rows are shown still takes effect for already bound
     * rows.
     */
    private OnItemClicker onItemClicker;

    public UserTaskListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClicker(OnItemClicker onItemClicker) {
        this.onItemClicker = onItemClicker;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_task, viewGroup, false);
        }
        ServiceUserTaskOrderTotal item = getItem(i);
        if (item == null) {
            return view;
        }
        RelativeLayout itemContent = getChildView(view, R.id.item_content);
        // Reattached on each bind so a reused row delivers the item now at its position.
        itemContent.setOnClickListener(v -> {
            if (onItemClicker != null) {
                onItemClicker.itemClicker(item);
            }
        });
        ((TextView)getChildView(view,R.id.tv_user_name)).setText(String.format("维修员：%s",item.serviceUserName));
        ((TextView)getChildView(view,R.id.tv_total_km)).setText(item.totalKm+"");
        ((TextView)getChildView(view,R.id.tv_total_wh)).setText(item.totalWh+"");
        ((TextView)getChildView(view,R.id.tv_finish_num)).setText(item.finishNum+"");
        ((TextView)getChildView(view,R.id.tv_ing_num)).setText(item.processingNum+"");
        ((TextView)getChildView(view,R.id.tv_cancel_num)).setText(item.cancelNum+"");
        return view;
    }

    /**
     * Receives the whole totals object of the tapped row, not just its user name.
     */
    public interface OnItemClicker{
        void itemClicker(ServiceUserTaskOrderTotal totalItem);
    }
}
