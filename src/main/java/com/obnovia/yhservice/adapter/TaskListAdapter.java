/*
 * Builds each row of the task list from a TaskOrder: text labels, a dial button, a map button and
 * six action controls whose clicks go to the ButtonClickListener given at construction. getView
 * reuses convertView, so each row sets every label, listener and control state again. The listener
 * decides what each action does; the adapter only passes the row's order.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;

/**
 * Lists the worker's open repair tasks. taskStatus decides the label and which action buttons are
 * enabled; calling the customer and navigating to the vehicle are always offered.
 */
public class TaskListAdapter extends BaseListAdapter<TaskOrder> {
    /**
     * Set by the constructor; every action click calls it without a null check, so it must not be
     * null.
     */
    public ButtonClickListener mButtonClickListener;

    public TaskListAdapter(Context context, ButtonClickListener listener) {
        super(context);
        mButtonClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false);
        }
        final TaskOrder order = getItem(position);
        // A null item returns the row unchanged, so a recycled row keeps whatever it showed
        // before.
        if (order == null) {
            return convertView;
        }

        ((TextView) getChildView(convertView, R.id.text_task_num))
                .setText(getFormatValue(R.string.task_item_order_no, order.taskNo));
        ((TextView) getChildView(convertView, R.id.text_vin))
                .setText(getFormatValue(R.string.task_item_vin, order.vehicleVin));
        ((TextView) getChildView(convertView, R.id.text_vehicle_name))
                .setText(getFormatValue(R.string.task_item_vehicle_name, order.vehicleName));
        ((TextView) getChildView(convertView, R.id.text_customer_name))
                .setText(getFormatValue(R.string.task_item_customer_name, order.customerName));
        ((TextView) getChildView(convertView, R.id.text_customer_tel))
                .setText(getFormatValue(R.string.task_item_customer_tel, order.customerTel));
        ((TextView) getChildView(convertView, R.id.text_customer_address))
                .setText(getFormatValue(R.string.task_item_customer_address, order.vehicleAddress));
        ((TextView) getChildView(convertView, R.id.text_fault_desc))
                .setText(getFormatValue(R.string.task_item_fault_desc, order.faultDesc == null ? "" : order.faultDesc.trim()));

        // 拨打客户电话：只打开拨号界面，不直接呼出
        getChildView(convertView, R.id.but_tel).setOnClickListener(v ->
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.customerTel))));
        // 导航到车辆位置：交给第三方地图
        getChildView(convertView, R.id.but_map).setOnClickListener(v -> {
            // The format string gets latitude, then longitude, so the URI carries the vehicle's
            // coordinates.
            Uri uri = Uri.parse(getFormatValue(R.string.intent_map_coordinate_str,
                    order.vehicleLatitude, order.vehicleLongitude));
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity is null when no installed app handles the URI; starting the intent
            // then would throw ActivityNotFoundException, so a toast is shown instead.
            if (it.resolveActivity(mContext.getPackageManager()) == null) {
                ToastUtils.showToast(mContext, "请先安装第三方导航软件");
            } else {
                mContext.startActivity(it);
            }
        });

        // Listeners are set even on disabled controls; a disabled View delivers no clicks, so the
        // states set below decide which actions work.
        View receive = getChildView(convertView, R.id.but_task_receive);
        View start = getChildView(convertView, R.id.but_task_start);
        View end = getChildView(convertView, R.id.but_task_end);
        View cancel = getChildView(convertView, R.id.but_task_cancel);
        View tel = getChildView(convertView, R.id.but_task_tel);
        View modify = getChildView(convertView, R.id.ll_modify);
        // Each lambda captures this row's order, and rebinding replaces it, so a click never
        // reaches an order the row showed earlier.
        receive.setOnClickListener(v -> mButtonClickListener.receiveClick(order));
        start.setOnClickListener(v -> mButtonClickListener.startClick(order));
        end.setOnClickListener(v -> mButtonClickListener.endClick(order));
        cancel.setOnClickListener(v -> mButtonClickListener.cancelClick(order));
        tel.setOnClickListener(v -> mButtonClickListener.telFinishClick(order));
        modify.setOnClickListener(v -> mButtonClickListener.modifyClick(order));

        // Every status sets all buttons, so a recycled row never keeps another order's state.
        // "1" 派单: receive; "2" 已接单: start; "3"/"5" 已开工/已完工: end. While it is "1" to "3" it
        // can be cancelled, solved by phone or modified.
        String status = order.taskStatus;
        TextView statusTV = getChildView(convertView, R.id.text_task_status);
        // Any other value, such as "4" or null, gives an empty label, disables all five buttons
        // and hides modify.
        if ("1".equals(status)) {
            statusTV.setText("待接单");
        } else if ("2".equals(status)) {
            statusTV.setText("待开工");
        } else if ("3".equals(status)) {
            statusTV.setText("维修中");
        } else if ("5".equals(status)) {
            statusTV.setText("已完工");
        } else {
            statusTV.setText("");
        }
        // open is true only for "1" to "3"; "5" counts as closed, so a finished order can still
        // use end but not cancel, tel or modify.
        boolean open = "1".equals(status) || "2".equals(status) || "3".equals(status);
        receive.setEnabled("1".equals(status));
        start.setEnabled("2".equals(status));
        end.setEnabled("3".equals(status) || "5".equals(status));
        cancel.setEnabled(open);
        tel.setEnabled(open);
        // Modify is hidden rather than disabled for closed orders.
        modify.setVisibility(open ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private String getFormatValue(int id, Object... args) {
        return YHUtils.getFormatValue(id, args);
    }

    /**
     * Each callback gets the clicked row's TaskOrder; telFinishClick comes from but_task_tel, not
     * from but_tel, which opens the dialer itself.
     */
    public interface ButtonClickListener {

        void receiveClick(TaskOrder order);

        void startClick(TaskOrder order);

        void endClick(TaskOrder order);

        void cancelClick(TaskOrder order);

        void telFinishClick(TaskOrder order);

        void modifyClick(TaskOrder order);
    }
}
