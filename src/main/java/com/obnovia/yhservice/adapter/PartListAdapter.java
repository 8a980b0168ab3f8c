/*
 * Binds part orders into item_part rows, each with receive, pick, delivery and cancel buttons
 * whose taps go to the ButtonClickListener given to the constructor. getView fills the order
 * number, VIN and part name through string resources formatted by getFormatValue. It labels the
 * order as pickup or delivery from partOrderType and hides the delivery button for pickup orders.
 * It then enables the buttons that fit orderStatus.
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
import com.obnovia.yhservice.util.YHUtils;
import com.obnovia.yhservice.view.YHButton;

public class PartListAdapter extends BaseListAdapter<PartOrder> {
    /**
     * Set once in the constructor; every button listener calls it without a null check.
     */
    public ButtonClickListener mButtonClickListener;

    public PartListAdapter(Context context, ButtonClickListener listener) {
        super(context);
        mButtonClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_part, parent, false);
        }
        final PartOrder order = getItem(position);
        if (order == null) {
            return convertView;
        }

        TextView text_task_num = getChildView(convertView, R.id.text_task_num);
        // Each formatted line passes one field to a string resource, which fills that resource's
        // placeholder.
        text_task_num.setText(getFormatValue(R.string.task_item_order_no, order.partOrderNo));

        TextView vin = getChildView(convertView, R.id.text_vin);
        vin.setText(getFormatValue(R.string.task_item_vin, order.vehicleVin));

        TextView text_part_name = getChildView(convertView, R.id.text_part_name);
        text_part_name.setText(getFormatValue(R.string.part_item_name, order.partName));

        TextView text_part_type = getChildView(convertView, R.id.text_part_type);
        // Only type "1" is a pickup; any other value, including null, is labelled as a delivery.
        if ("1".equals(order.partOrderType)) {
            text_part_type.setText("取配件");
        } else {
            text_part_type.setText("送配件");
        }

        final YHButton but_part_receive = getChildView(convertView, R.id.but_part_receive);
        // Listeners are set on every bind, so a recycled button acts on this row's order.
        but_part_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListener.receiveClick(order);
            }
        });

        final YHButton but_part_pick = getChildView(convertView, R.id.but_part_pick);
        but_part_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListener.pickClick(order);
            }
        });

        final YHButton but_part_delivery = getChildView(convertView, R.id.but_part_delivery);
        // Pickup orders have no delivery step, so GONE removes the button from the layout. The
        // else branch must restore VISIBLE, because a recycled row may have shown a pickup order.
        if ("1".equals(order.partOrderType)) {
            but_part_delivery.setVisibility(View.GONE);
        } else {
            but_part_delivery.setVisibility(View.VISIBLE);
        }
        but_part_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListener.deliveryClick(order);
            }
        });

        final YHButton but_part_cancel = getChildView(convertView, R.id.but_part_cancel);
        but_part_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListener.cancelClick(order);
            }
        });

        TextView text_task_status = getChildView(convertView, R.id.text_task_status);
        String orderStatus = order.orderStatus;

        // Each branch sets all four enabled flags, so no state carries over from a recycled row.
        // Statuses "0" and "1" allow receive and cancel, and "2" allows pick and cancel. Anything
        // else blanks the label and disables all four. For example, status "1" shows "待接单" with
        // receive and cancel enabled.
        if (orderStatus.equals("0")) {
            text_task_status.setText("待审核");
            but_part_receive.setEnabled(true);
            but_part_pick.setEnabled(false);
            but_part_delivery.setEnabled(false);
            but_part_cancel.setEnabled(true);
        } else if (orderStatus.equals("1")) {
            text_task_status.setText("待接单");
            but_part_receive.setEnabled(true);
            but_part_pick.setEnabled(false);
            but_part_delivery.setEnabled(false);
            but_part_cancel.setEnabled(true);
        } else if (orderStatus.equals("2")) {
            text_task_status.setText("待取件");
            but_part_receive.setEnabled(false);
            but_part_pick.setEnabled(true);
            but_part_delivery.setEnabled(false);
            but_part_cancel.setEnabled(true);
        } else if (orderStatus.equals("3") && "2".equals(order.partOrderType)) {
            text_task_status.setText("待送达");
            but_part_receive.setEnabled(false);
            but_part_pick.setEnabled(false);
            but_part_delivery.setEnabled(true);
            but_part_cancel.setEnabled(true);
        } else {
            text_task_status.setText("");
            but_part_receive.setEnabled(false);
            but_part_pick.setEnabled(false);
            but_part_delivery.setEnabled(false);
            but_part_cancel.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Forwards the resource id and values to YHUtils.getFormatValue. The varargs array is passed
     * on unchanged, so each caller's single field becomes the only format argument.
     */
    private String getFormatValue(int id, Object... args) {
        return YHUtils.getFormatValue(id, args);
    }

    /**
     * Implemented by the host; each method receives the PartOrder of the row whose button was
     * tapped.
     */
    public interface ButtonClickListener {

        void receiveClick(PartOrder partOrder);

        void pickClick(PartOrder partOrder);

        void deliveryClick(PartOrder partOrder);

        void cancelClick(PartOrder partOrder);
    }
}
