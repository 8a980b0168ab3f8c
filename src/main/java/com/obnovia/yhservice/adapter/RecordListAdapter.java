/*
 * Binds each TaskOrder in the base adapter's list into an item_record row, filling labelled text
 * fields from format string resources and deriving a status label and a finish-mode line from code
 * strings. getView reuses a recycled row when one is passed and overwrites its fields for the
 * current order. Two private helpers feed it: getFormatValue fills a resource template through the
 * application context held in RunningContext, and getTime turns a missing time into an empty
 * string.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.TaskOrder;

public class RecordListAdapter extends BaseListAdapter<TaskOrder> {
    public RecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is supplied; with attachToRoot false the
        // parent only provides layout params, and the list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
        }
        TaskOrder taskOrder = getItem(position);
        // A null item returns the row as it stands, so a recycled row keeps the text of the order
        // last bound to it.
        if (taskOrder == null) {
            return convertView;
        }

        ((TextView) getChildView(convertView, R.id.text_task_num)).setText(getFormatValue(R.string.task_item_order_no, taskOrder.taskNo));
        ((TextView) getChildView(convertView, R.id.text_vin)).setText(getFormatValue(R.string.task_item_vin, taskOrder.vehicleVin));
        ((TextView) getChildView(convertView, R.id.text_vehicle_name)).setText(getFormatValue(R.string.task_item_vehicle_name, taskOrder.vehicleName));
        ((TextView) getChildView(convertView, R.id.text_customer_name)).setText(getFormatValue(R.string.task_item_customer_name, taskOrder.customerName));
        ((TextView) getChildView(convertView, R.id.text_customer_tel)).setText(getFormatValue(R.string.task_item_customer_tel, taskOrder.customerTel));
        ((TextView) getChildView(convertView, R.id.text_customer_address)).setText(getFormatValue(R.string.task_item_customer_address, taskOrder.vehicleAddress));
        ((TextView) getChildView(convertView, R.id.text_fault_desc)).setText(getFormatValue(R.string.task_item_fault_desc, (taskOrder.faultDesc == null ? "" : taskOrder.faultDesc.trim())));

        ((TextView) getChildView(convertView, R.id.text_start_time)).setText(getFormatValue(R.string.task_item_start_time, getTime(taskOrder.startTime)));
        ((TextView) getChildView(convertView, R.id.text_end_time)).setText(getFormatValue(R.string.task_item_end_time, getTime(taskOrder.endTime)));
        ((TextView) getChildView(convertView, R.id.text_total_km)).setText(getFormatValue(R.string.task_item_total_km, (taskOrder.totalKm == null ? "0.00" : taskOrder.totalKm)));

        // Status text comes from taskStatus codes: "5" or "6" give the completed label, "7" and
        // "8" share the task-ended label, "9" gives the cancelled label, and any other code clears
        // the text so a recycled row shows nothing.
        TextView status = (TextView) getChildView(convertView, R.id.text_task_status);
        String statusVal = taskOrder.taskStatus;
        // the finish status of service repair work
        if (statusVal.equals("5") || statusVal.equals("6")) {
            status.setText("已完工");
        } else if (statusVal.equals("7")) {
            status.setText("任务结束");
        } else if (statusVal.equals("8")) {
            status.setText("任务结束");
        } else if (statusVal.equals("9")) {
            status.setText("已取消");
        } else {
            status.setText("");
        }

        // The finish-mode line is visible only for codes "7" and "8" and is GONE otherwise, so it
        // takes no space. finishMode "4", "3" and "2" pick specific resolution texts; any other
        // value, including null, gets the default text, because each comparison calls equals on
        // the constant. Example: status "8" with finishMode null shows the default text.
        TextView finishMode = (TextView) getChildView(convertView, R.id.text_finish_mode);
        if(statusVal.equals("7") || statusVal.equals("8")){
            finishMode.setVisibility(View.VISIBLE);

            if("4".equals(taskOrder.finishMode)){
                finishMode.setText(String.format("处理方案：%s", "供应商联系解决"));
            }else if("3".equals(taskOrder.finishMode)){
                finishMode.setText(String.format("处理方案：%s", "后台人员电话联系解决"));
            }else if("2".equals(taskOrder.finishMode)){
                finishMode.setText(String.format("处理方案：%s", "电话联系解决"));
            }else{
                finishMode.setText(String.format("处理方案：%s", "接单完工"));
            }

        }else{
            finishMode.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Each call here passes one field value, which Java wraps in a one-element array, so params is
     * non-null and the template is always formatted; a null field is rendered by %s as the text
     * null.
     */
    private String getFormatValue(int resId, Object... params) {
        if (params != null) {
            return String.format(RunningContext.sAppContext.getString(resId), params);
        }
        return null;
    }

    /**
     * Null and empty times both become "" so the template shows a blank; any other value is
     * returned unchanged, with no trimming or parsing.
     */
    private String getTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            return time;
        }
    }

}
