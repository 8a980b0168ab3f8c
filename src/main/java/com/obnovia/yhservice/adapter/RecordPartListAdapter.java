/*
 * Renders each PartOrder into an item_record_part row: labelled text from format resources, a
 * pick-up or delivery label from the order type, the part image requested through the Universal
 * Image Loader singleton, and a status label from the order status code. getView does all the
 * binding, and the private getFormatValue fills resource templates through the application context
 * held in RunningContext.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.PartOrder;

public class RecordPartListAdapter extends BaseListAdapter<PartOrder> {
    public RecordPartListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_part, parent, false);
        }

        PartOrder partOrder = getItem(position);
        if (partOrder == null) {
            return convertView;
        }

        ((TextView) getChildView(convertView, R.id.text_task_num)).setText(getFormatValue(R.string.part_item_no, partOrder.partOrderNo));
        ((TextView) getChildView(convertView, R.id.text_vin)).setText(getFormatValue(R.string.task_item_vin, partOrder.vehicleVin));
        ((TextView) getChildView(convertView, R.id.text_part_name)).setText(getFormatValue(R.string.part_item_name, partOrder.partName));

        TextView partType = (TextView) getChildView(convertView, R.id.text_part_type);
        // Only "1" selects the pick-up label; every other value, including null, gets the delivery
        // label, since equals is called on the constant.
        if ("1".equals(partOrder.partOrderType)) {
            partType.setText("取配件");
        } else {
            partType.setText("送配件");
        }

        ImageView imgView = (ImageView) getChildView(convertView, R.id.img_path);
        // The image is requested for this ImageView on every bind, so a recycled row is pointed at
        // the current order's path.
        ImageLoader.getInstance().displayImage(partOrder.partImgPath, imgView);

        TextView status = (TextView) getChildView(convertView, R.id.text_task_status);
        String statusVal = partOrder.orderStatus;
        // Part codes differ from task codes: "5" cancelled, "6" task ended, "7" review rejected,
        // "4" delivered; any other code clears the text.
        if (statusVal.equals("5")) {
            status.setText("取消");
        } else if (statusVal.equals("6")) {
            status.setText("任务结束");
        } else if (statusVal.equals("7")) {
            status.setText("审核拒绝");
        } else if (statusVal.equals("4")) {
            status.setText("已送达");
        } else {
            status.setText("");
        }

        return convertView;
    }

    /**
     * A single field argument arrives as a one-element array, so params is non-null and the
     * template is always formatted.
     */
    private String getFormatValue(int resId, Object... params) {
        if (params != null) {
            return String.format(RunningContext.sAppContext.getString(resId), params);
        }
        return null;
    }

}
