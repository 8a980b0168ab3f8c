/*
 * Binds finished appeal records, one AppealOrder per row of item_master_appeal_record. Each row
 * shows the same name, number, VIN, fault, and original versus appealed mileage and hours as a
 * pending appeal. It adds settlement values and a result label, both chosen from status. A
 * re-appeal button is reported to the OnButtonClicker set through setOnButtonClicker. Since rows
 * are recycled, every view is rewritten on each call.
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
 * 已申述的工单列表
 */

public class AppealManagerRecordListAdapter extends BaseListAdapter<AppealOrder> {

    /**
     * Null until setOnButtonClicker runs, and re-appeal taps before that do nothing.
     */
    private OnButtonClicker mOnButtonClicker;

    public AppealManagerRecordListAdapter(Context context) {
        super(context);
    }

    public void setOnButtonClicker(OnButtonClicker clicker) {
        mOnButtonClicker = clicker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_master_appeal_record, parent, false);
        }
        final AppealOrder appealOrder = getItem(position);

        // With no item, the row is returned without binding any field.
        if (appealOrder == null) {
            return convertView;
        }

        TextView tv_user_name = getChildView(convertView, R.id.tv_user_name);
        tv_user_name.setText(appealOrder.serviceUserName);
        TextView tv_order_no = getChildView(convertView, R.id.tv_order_no);
        tv_order_no.setText(appealOrder.sourceNo);
        TextView tv_re_appeal = getChildView(convertView, R.id.tv_re_appeal);
        // Set again on every bind, so a recycled button reports the order at this position rather
        // than the one it showed before.
        tv_re_appeal.setOnClickListener(v -> {
            if (mOnButtonClicker != null) {
                mOnButtonClicker.reAppealClick(appealOrder);
            }
        });
        TextView tv_vin = getChildView(convertView, R.id.tv_vin);
        tv_vin.setText(String.format("车架号：%s", appealOrder.vehicleVin));
        TextView tv_fault_reason = getChildView(convertView, R.id.tv_fault_reason);
        tv_fault_reason.setText(appealOrder.taskOrder != null ? String.format("故障：%s", appealOrder.taskOrder.faultDesc) : "");
        TextView tv_origin_total_km = getChildView(convertView, R.id.tv_origin_total_km);
        tv_origin_total_km.setText(String.format("原里程：%skm", appealOrder.originKm == null ? "" : appealOrder.originKm));
        TextView tv_origin_total_wh = getChildView(convertView, R.id.tv_origin_total_wh);
        tv_origin_total_wh.setText(String.format("原工时：%sh", appealOrder.originWh == null ? "" : appealOrder.originWh));
        TextView tv_appeal_total_km = getChildView(convertView, R.id.tv_appeal_total_km);
        tv_appeal_total_km.setText(String.format("申诉里程：%skm", appealOrder.appealKm == null ? "" : appealOrder.appealKm));
        TextView tv_appeal_total_wh = getChildView(convertView, R.id.tv_appeal_total_wh);
        tv_appeal_total_wh.setText(String.format("申诉工时：%sh", appealOrder.appealWh == null ? "" : appealOrder.appealWh));

        TextView tv_cost_total_km = getChildView(convertView, R.id.tv_cost_total_km);
        // Status "1" settles on the appealed values, and any other status settles on the original
        // ones. For example, with appealKm 120 and originKm 100, status "1" shows "结算里程：120km" and
        // status "2" shows "结算里程：100km".
        if ("1".equals(appealOrder.status)) {
            tv_cost_total_km.setText(String.format("结算里程：%skm", appealOrder.appealKm == null ? "" : appealOrder.appealKm));
        } else {
            tv_cost_total_km.setText(String.format("结算里程：%skm", appealOrder.originKm == null ? "" : appealOrder.originKm));
        }
        TextView tv_cost_appeal_total_wh = getChildView(convertView, R.id.tv_cost_appeal_total_wh);
        // Hours follow the same status rule. A null chosen value prints as "结算工时：h".
        if ("1".equals(appealOrder.status)) {
            tv_cost_appeal_total_wh.setText(String.format("结算工时：%sh", appealOrder.appealWh != null ? appealOrder.appealWh : ""));
        } else {
            tv_cost_appeal_total_wh.setText(String.format("结算工时：%sh", appealOrder.originWh != null ? appealOrder.originWh : ""));
        }
        TextView tv_status = getChildView(convertView, R.id.tv_status);
        // Statuses "3", "2" and "1" write a label. Any other status clears it, so a recycled row
        // never keeps an earlier order's label.
        if ("3".equals(appealOrder.status)) {
            tv_status.setText("已撤销");
        } else if ("2".equals(appealOrder.status)) {
            tv_status.setText("已拒绝");
        } else if ("1".equals(appealOrder.status)) {
            tv_status.setText("已通过");
        } else {
            tv_status.setText("");
        }
        return convertView;
    }

    /**
     * Implemented by the host; it receives the record bound to the row whose re-appeal button was
     * tapped.
     */
    public interface OnButtonClicker {

        void reAppealClick(AppealOrder appealOrder);
    }
}
