// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker, not served by any
// registry): a bottom dialog with year/month/day NumberPicker wheels; OK hands the picked date over.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import java.util.Calendar;

/**
 * Date picker. Years run from ten years before to ten years after today; today is selected first.
 */
public class DatePicker extends ModalDialog {
    protected final NumberPicker yearWheelView;
    protected final NumberPicker monthWheelView;
    protected final NumberPicker dayWheelView;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);

        LinearLayout wheelLayout = new LinearLayout(activity);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        yearWheelView = addWheel(wheelLayout);
        monthWheelView = addWheel(wheelLayout);
        dayWheelView = addWheel(wheelLayout);
        setBodyView(wheelLayout);

        setRange(yearWheelView, year - 10, year + 10, "年");
        setRange(monthWheelView, 1, 12, "月");
        yearWheelView.setValue(year);
        monthWheelView.setValue(today.get(Calendar.MONTH) + 1);
        updateDays();
        dayWheelView.setValue(today.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays();
        yearWheelView.setOnValueChangedListener(listener);
        monthWheelView.setOnValueChangedListener(listener);
    }

    private NumberPicker addWheel(LinearLayout wheelLayout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Sets the values min..max shown as "value + unit"; the current value is kept within the range.
     */
    private static void setRange(NumberPicker wheel, int min, int max, String unit) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + unit;
        }
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * Fits the day wheel to the length of the selected month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheelView.getValue(), monthWheelView.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayWheelView.getMaxValue() != days) {
            setRange(dayWheelView, 1, days, "日");
        }
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    /**
     * Hands the selected year, month (1 to 12) and day to the listener.
     */
    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(yearWheelView.getValue(), monthWheelView.getValue(),
                    dayWheelView.getValue());
        }
    }
}
