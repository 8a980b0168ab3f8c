/*
 * Binds TaskOrder rows into item_master_task and lets the host react to the transfer and appeal
 * buttons on each row. The host registers an OnButtonClicker through setOnButtonClicker; getView
 * attaches listeners that forward the row's order to it, enables the buttons by taskStatus, sets
 * the TaskFlowView step and fills labelled detail text. The listeners read the field at click
 * time, so the clicker can be set before or after rows are bound.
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
import com.obnovia.yhservice.view.TaskFlowView;

public class TaskManagerRepairListAdapter extends BaseListAdapter<TaskOrder> {


    /**
     * Each method receives the TaskOrder of the row whose button was pressed.
     */
    public interface OnButtonClicker{
        void transferClick(TaskOrder taskOrder);
        void appealClick(TaskOrder taskOrder);
    }

    /**
     * Null until setOnButtonClicker is called; until then both listeners skip the call, so clicks
     * do nothing.
     */
    private OnButtonClicker mOnButtonClicker;


    public void setOnButtonClicker(OnButtonClicker mOnButtonClicker) {
        this.mOnButtonClicker = mOnButtonClicker;
    }

    public TaskManagerRepairListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_master_task, parent, false);
        }
        TaskOrder taskOrder = getItem(position);
        if (taskOrder == null) {
            return convertView;
        }
        ((TextView) getChildView(convertView, R.id.tv_user_name)).setText(taskOrder.serviceUserName);
        ((TextView) getChildView(convertView, R.id.tv_order_no)).setText(taskOrder.taskNo);

        TextView status = (TextView) getChildView(convertView, R.id.tv_status);
        TextView transfer = (TextView) getChildView(convertView, R.id.tv_transfer);
        // Both buttons start disabled on every bind and the status branch below enables at most
        // one of them, so a recycled row never keeps a button enabled from an earlier order.
        transfer.setEnabled(false);
        // A fresh lambda is attached on each bind, capturing this row's taskOrder. A click
        // therefore reports the order currently shown, not one from an earlier binding of the
        // view.
        transfer.setOnClickListener((v) -> {
            if(mOnButtonClicker != null){
                mOnButtonClicker.transferClick(taskOrder);
            }
        });
        TextView appeal = (TextView)getChildView(convertView, R.id.tv_appeal);
        appeal.setEnabled(false);
        appeal.setOnClickListener((v) -> {
            if(mOnButtonClicker != null){
                mOnButtonClicker.appealClick(taskOrder);
            }
        });
        // "7" or "9" is ended and enables appeal; "3" or "5" is in progress with both buttons
        // disabled; any other code, for example "1" or "2", is waiting to start and enables
        // transfer.
        if (taskOrder.taskStatus.equals("7") || taskOrder.taskStatus.equals("9")) {
            status.setText("已结束");
            appeal.setEnabled(true);
        } else if (taskOrder.taskStatus.equals("3") || taskOrder.taskStatus.equals("5")) {
            status.setText("进行中");
        } else {
            status.setText("待开工");
            transfer.setEnabled(true);
        }

        // Flow step: "1" gives 0, "2" gives 1, "3" gives 2, "5" gives 3, "7" or "9" gives 4. Other
        // codes, such as "4" or "8", make no call, so the view keeps whatever index it already
        // had.
        TaskFlowView taskFlowView = (TaskFlowView) getChildView(convertView, R.id.tlv_flow);
        if (taskOrder.taskStatus.equals("1")) {
            taskFlowView.setCurrIndex(0);
        } else if (taskOrder.taskStatus.equals("2")) {
            taskFlowView.setCurrIndex(1);
        } else if (taskOrder.taskStatus.equals("3")) {
            taskFlowView.setCurrIndex(2);
        } else if (taskOrder.taskStatus.equals("5")) {
            taskFlowView.setCurrIndex(3);
        } else if (taskOrder.taskStatus.equals("7") || taskOrder.taskStatus.equals("9")) {
            taskFlowView.setCurrIndex(4);
        }

        ((TextView) getChildView(convertView, R.id.tv_vin)).setText(String.format("车架号：%s", taskOrder.vehicleVin));
        ((TextView) getChildView(convertView, R.id.tv_customer_name)).setText(String.format("客户：%s", taskOrder.customerName));
        ((TextView) getChildView(convertView, R.id.tv_customer_tel)).setText(String.format("电话：%s", taskOrder.customerTel));
        ((TextView) getChildView(convertView, R.id.tv_address)).setText(String.format("地址：%s", taskOrder.vehicleAddress));
        ((TextView) getChildView(convertView, R.id.tv_fault_reason)).setText(String.format("故障：%s", taskOrder.faultDesc));

        ((TextView) getChildView(convertView, R.id.tv_report_time)).setText(String.format("报修时间：%s", taskOrder.createTime));
        ((TextView) getChildView(convertView, R.id.tv_received_time)).setText(String.format("接单时间：%s", (taskOrder.receivedTime == null ? "" : taskOrder.receivedTime)));
        ((TextView) getChildView(convertView, R.id.tv_repair_time)).setText(String.format("维修时间：%s 至 %s", (taskOrder.startTime == null ? "" : taskOrder.startTime),
                (taskOrder.endTime == null ? "" : taskOrder.endTime)));
        ((TextView) getChildView(convertView, R.id.tv_total_km)).setText(String.format("里程：%skm", (taskOrder.totalKm != null ? taskOrder.totalKm : "")));

        return convertView;
    }

}
