/*
 * Binds each StationModel into an item_station row that shows the station's name and address,
 * inflating a row only when no recycled one is supplied.
 */
package com.obnovia.yhservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.model.StationModel;

public class StationListAdapter extends BaseListAdapter<StationModel> {
    public StationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_station, parent, false);
        }
        TextView name = (TextView) getChildView(convertView, R.id.text_station_name);
        TextView addr = (TextView) getChildView(convertView, R.id.text_station_address);
        // Both fields are set on every bind, so a reused row shows only the current station's name
        // and address.
        name.setText(getItem(position).stationName);
        addr.setText(getItem(position).stationAddress);
        return convertView;
    }

}
