/*
 * Binds task orders that can still be appealed, one TaskOrder per row of item_master_appeal_todo.
 * Each row shows the user, task number, VIN, fault, and original mileage and work hours. The
 * appeal button forwards to the OnButtonClicker set through setOnButtonClicker. Unlike the two
 * appeal-order adapters, it reads the fault straight from the task order, so there is no nested
 * order to null-check.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.TaskOrder;

/**
 * 可申诉的工单列表
 */

public class AppealManagerTodoListAdapter extends BaseListAdapter<TaskOrder> {

    private OnButtonClicker mOnButtonClicker;

    public AppealManagerTodoListAdapter(Context context) {
        super(context);
    }

    public void setOnButtonClicker(OnButtonClicker clicker) {
        mOnButtonClicker = clicker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_master_appeal_todo, parent, false);
        }
        final TaskOrder taskOrder = getItem(position);

        if (taskOrder == null) {
            return convertView;
        }

        TextView tv_user_name = getChildView(convertView, R.id.tv_user_name);
        tv_user_name.setText(taskOrder.serviceUserName);
        TextView tv_order_no = getChildView(convertView, R.id.tv_order_no);
        tv_order_no.setText(taskOrder.taskNo);
        TextView tv_appeal = getChildView(convertView, R.id.tv_appeal);
        // Replaced on every bind, so the recycled button reports the current task. It does nothing
        // while no clicker is set.
        tv_appeal.setOnClickListener(v -> {
            if (mOnButtonClicker != null) {
                mOnButtonClicker.appealClick(taskOrder);
            }
        });
        TextView tv_vin = getChildView(convertView, R.id.tv_vin);
        tv_vin.setText(String.format("车架号：%s", taskOrder.vehicleVin));
        TextView tv_fault_reason = getChildView(convertView, R.id.tv_fault_reason);
        tv_fault_reason.setText(String.format("故障：%s", taskOrder.faultDesc));
        TextView tv_total_km = getChildView(convertView, R.id.tv_total_km);
        // Null mileage or hours print as an empty value, e.g. "原里程：km" or "原工时：h".
        tv_total_km.setText(String.format("原里程：%skm", taskOrder.totalKm == null ? "" : taskOrder.totalKm));
        TextView tv_total_wh = getChildView(convertView, R.id.tv_total_wh);
        tv_total_wh.setText(String.format("原工时：%sh", taskOrder.workHour != null ? taskOrder.workHour : ""));
        return convertView;
    }

    public interface OnButtonClicker {

        void appealClick(TaskOrder taskOrder);
    }
}
