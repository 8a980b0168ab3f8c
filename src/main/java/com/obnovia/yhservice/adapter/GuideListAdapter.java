/*
 * Shows repair guides as a list of titles from item_guide, one RepairGuide per row. A tap anywhere
 * on the row container is reported to the OnButtonClicker set through setOnButtonClicker.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.RepairGuide;

public class GuideListAdapter extends BaseListAdapter<RepairGuide> {

    private OnButtonClicker mOnButtonClicker;

    public GuideListAdapter(Context context) {
        super(context);
    }

    public void setOnButtonClicker(OnButtonClicker listener) {
        mOnButtonClicker = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_guide, parent, false);
        }

        final RepairGuide repairGuide = getItem(position);
        if (repairGuide == null) {
            return convertView;
        }

        LinearLayout ll_guide = getChildView(convertView, R.id.ll_guide);
        // The whole ll_guide container is the tap target. Its listener is replaced on each bind so
        // it reports the guide now at this position, and taps are ignored while no clicker is set.
        ll_guide.setOnClickListener(v -> {
            if (mOnButtonClicker != null) {
                mOnButtonClicker.click(repairGuide);
            }
        });

        TextView tv_guide_title = getChildView(convertView, R.id.tv_guide_title);
        tv_guide_title.setText(repairGuide.title);
        return convertView;
    }

    public interface OnButtonClicker {

        void click(RepairGuide repairGuide);
    }
}
