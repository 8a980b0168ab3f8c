/*
 * Renders each TaskOrder from a search result as a card of task, vehicle, customer and fault
 * fields, and wires three actions per row. Tapping the phone row opens the dialer with the
 * customer's number. Tapping the address row opens a map URI built from the vehicle coordinates.
 * The add-task button hands the order to the ButtonClickListener given to the constructor. Every
 * text goes through getFormatValue, which fills a string resource template with the order's value.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.YHButton;

public class TaskSearchListAdapter extends BaseListAdapter<TaskOrder> {
    /**
     * Set only by the constructor and called without a null check when add-task is tapped, so
     * callers must pass a non-null listener.
     */
    public ButtonClickListener mButtonClickListener;

    public TaskSearchListAdapter(Context context, ButtonClickListener listener) {
        super(context);
        mButtonClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: only a null convertView is inflated, and every text and listener
        // below is reassigned so a reused row reports its current order.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_task,
                    parent, false);
        }
        TaskOrder order = getItem(position);
        if (order == null)
            return convertView;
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
                .setText(getFormatValue(R.string.task_item_fault_desc, order.faultDesc));
        ((LinearLayout)getChildView(convertView, R.id.lv_customer_tel)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills the number into the dialer; the user still
                        // presses call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:" + order.customerTel));
                        mContext.startActivity(intent);
                    }
                });
        ((LinearLayout)getChildView(convertView,R.id.lv_customer_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template receives latitude first, then longitude, and the resulting URI
                // decides which apps can open it.
                Uri uri = Uri.parse(getFormatValue(R.string.intent_map_coordinate_str,
                                order.vehicleLatitude, order.vehicleLongitude));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app handles this URI; starting it
                // anyway would throw ActivityNotFoundException, so a toast asks the user to
                // install a navigation app instead.
                if (it.resolveActivity(mContext.getPackageManager()) == null){
                    ToastUtils.showToast(mContext,"请先安装第三方导航软件");
                }else {
                    mContext.startActivity(it);
                }
            }
        });
        YHButton addTask = getChildView(convertView,R.id.but_add_task);
        addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListener.addTaskClick(order);
            }
        });
        return convertView;
    }

    /**
     * Passes the resource id and any number of values straight through to YHUtils.getFormatValue.
     */
    private String getFormatValue(int resourceId, Object... args) {
        return YHUtils.getFormatValue(resourceId, args);
    }

    public interface ButtonClickListener {
        void addTaskClick(TaskOrder order);
    }
}
