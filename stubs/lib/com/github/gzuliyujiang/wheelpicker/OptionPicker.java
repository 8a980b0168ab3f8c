// Stand-in for AndroidPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker, not served by any
// registry): a bottom dialog with one NumberPicker wheel over the data; OK hands the picked item over.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice picker. Items are shown by their toString().
 */
public class OptionPicker extends ModalDialog {
    protected final NumberPicker wheelView;
    private List<?> dataList = new ArrayList<>();
    private Object defaultValue;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelView = new NumberPicker(activity);
        wheelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelView.setWrapSelectorWheel(false);
        setBodyView(wheelView);
    }

    /**
     * Sets the items; the first one (or the default value, if it is among them) is selected.
     */
    public void setData(List<?> data) {
        dataList = data == null ? new ArrayList<>() : data;
        wheelView.setDisplayedValues(null);
        wheelView.setMinValue(0);
        wheelView.setMaxValue(Math.max(dataList.size() - 1, 0));
        if (!dataList.isEmpty()) {
            String[] labels = new String[dataList.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(dataList.get(i));
            }
            wheelView.setDisplayedValues(labels);
        }
        wheelView.setVisibility(dataList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        selectDefault();
    }

    /**
     * Selects the item equal to the given value (works before or after setData).
     */
    public void setDefaultValue(Object value) {
        defaultValue = value;
        selectDefault();
    }

    private void selectDefault() {
        int position = dataList.indexOf(defaultValue);
        if (position >= 0) {
            wheelView.setValue(position);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    /**
     * Hands the selected position and item to the listener; nothing is picked from empty data.
     */
    @Override
    protected void onOk() {
        if (onOptionPickedListener == null || dataList.isEmpty()) {
            return;
        }
        int position = wheelView.getValue();
        onOptionPickedListener.onOptionPicked(position, dataList.get(position));
    }
}
