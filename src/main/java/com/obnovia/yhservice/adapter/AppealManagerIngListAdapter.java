/*
 * Binds appeal orders that are still under review into list rows, one AppealOrder per row of the
 * item_master_appeal_ing layout. getView fills in the user name, source number, VIN, fault text,
 * and the original and appealed mileage and work hours. It also wires the cancel button to the
 * OnButtonClicker that the host sets through setOnButtonClicker. Rows are recycled, so each call
 * rewrites every text field and the click listener.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.AppealOrder;

/**
 * 申述中的工单列表
 */

public class AppealManagerIngListAdapter extends BaseListAdapter<AppealOrder> {

    /**
     * Receives cancel taps. It stays null until setOnButtonClicker is called, and until then taps
     * do nothing.
     */
    private OnButtonClicker mOnButtonClicker;

    public AppealManagerIngListAdapter(Context context) {
        super(context);
    }

    public void setOnButtonClicker(OnButtonClicker clicker) {
        mOnButtonClicker = clicker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered. Passing parent with attachToRoot
            // false keeps the XML layout params without adding the view to the list itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_master_appeal_ing, parent, false);
        }
        final AppealOrder appealOrder = getItem(position);

        if (appealOrder == null) {
            return convertView;
        }

        TextView tv_user_name = getChildView(convertView, R.id.tv_user_name);
        tv_user_name.setText(appealOrder.serviceUserName);
        TextView tv_order_no = getChildView(convertView, R.id.tv_order_no);
        tv_order_no.setText(appealOrder.sourceNo);
        TextView tv_cancel_appeal = getChildView(convertView, R.id.tv_cancel_appeal);
        // The new listener replaces the one a recycled row held. The tap therefore reports the
        // order bound at this position, captured through the final local.
        tv_cancel_appeal.setOnClickListener(v -> {
            if (mOnButtonClicker != null) {
                mOnButtonClicker.cancelAppealClick(appealOrder);
            }
        });
        TextView tv_vin = getChildView(convertView, R.id.tv_vin);
        tv_vin.setText(String.format("车架号：%s", appealOrder.vehicleVin));
        TextView tv_fault_reason = getChildView(convertView, R.id.tv_fault_reason);
        // taskOrder can be null, and then the fault line is left blank rather than showing a label
        // with no value.
        tv_fault_reason.setText(appealOrder.taskOrder != null ? String.format("故障：%s", appealOrder.taskOrder.faultDesc) : "");

        TextView tv_origin_total_km = getChildView(convertView, R.id.tv_origin_total_km);
        // A null number prints as an empty value. For example, originKm null gives "原里程：km", while
        // 350 gives "原里程：350km".
        tv_origin_total_km.setText(String.format("原里程：%skm", appealOrder.originKm == null ? "" : appealOrder.originKm));
        TextView tv_origin_total_wh = getChildView(convertView, R.id.tv_origin_total_wh);
        tv_origin_total_wh.setText(String.format("原工时：%sh", appealOrder.originWh == null ? "" : appealOrder.originWh));

        TextView tv_appeal_total_km = getChildView(convertView, R.id.tv_appeal_total_km);
        tv_appeal_total_km.setText(String.format("申诉里程：%skm", appealOrder.appealKm == null ? "" : appealOrder.appealKm));
        TextView tv_appeal_total_wh = getChildView(convertView, R.id.tv_appeal_total_wh);
        tv_appeal_total_wh.setText(String.format("申诉工时：%sh", appealOrder.appealWh == null ? "" : appealOrder.appealWh));
        return convertView;
    }

    public interface OnButtonClicker {

        void cancelAppealClick(AppealOrder appealOrder);
    }
}
