/*
 * Fills an item_master_part row for each PartOrder with the service user, a two-state status
 * label, a PartFlowView step, the order number, labelled VIN and part name, and a coloured pick or
 * deliver badge. The order status drives both the status text and the flow step, so the two always
 * agree for a given code.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.view.PartFlowView;

public class TaskManagerPartListAdapter extends BaseListAdapter<PartOrder> {

    public TaskManagerPartListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_master_part, parent, false);
        }
        PartOrder partOrder = getItem(position);
        if (partOrder == null) {
            return convertView;
        }

        ((TextView) getChildView(convertView, R.id.tv_user_name)).setText(partOrder.serviceUserName);

        // Only "5" and "6" count as ended; every other code, "4" included, shows the in-progress
        // label.
        TextView status = (TextView) getChildView(convertView, R.id.tv_status);
        if (partOrder.orderStatus.equals("5") || partOrder.orderStatus.equals("6")) {
            status.setText("已结束");
        } else {
            status.setText("进行中");
        }

        PartFlowView partFlowView = (PartFlowView) getChildView(convertView, R.id.plv_flow);
        // Flow step from status: ended codes "5" and "6" give index 2, "4" gives 1, and any other
        // code gives 0. Example: "4" shows in progress with the flow at step 1.
        if (partOrder.orderStatus.equals("5") || partOrder.orderStatus.equals("6")) {
            partFlowView.setCurrIndex(2);
        } else if (partOrder.orderStatus.equals("4")) {
            partFlowView.setCurrIndex(1);
        } else {
            partFlowView.setCurrIndex(0);
        }

        ((TextView) getChildView(convertView, R.id.tv_order_no)).setText(partOrder.partOrderNo);

        ((TextView) getChildView(convertView, R.id.tv_vin)).setText(String.format("车架号：%s", partOrder.vehicleVin));
        ((TextView) getChildView(convertView, R.id.tv_part_name)).setText(String.format("配件名称：%s", partOrder.partName));

        TextView partType = (TextView)getChildView(convertView, R.id.tv_part_type);
        // Each branch sets both the text and the background, so a recycled row never keeps the
        // other type's badge; "1" is pick-up and any other type is delivery.
        if (partOrder.partOrderType.equals("1")) {
            partType.setText("取件");
            partType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_part_pick_type));
        } else {
            partType.setText("送件");
            partType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_part_deliver_type));
        }

        return convertView;
    }

}
