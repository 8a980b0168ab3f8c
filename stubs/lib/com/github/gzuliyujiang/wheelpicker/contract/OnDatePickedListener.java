// Stand-in for AndroidPicker's OnDatePickedListener (com.github.gzuliyujiang.wheelpicker, not served
// by any registry).
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Receives the date picked in a DatePicker.
 */
public interface OnDatePickedListener {

    /**
     * @param year  the year, e.g. 2024
     * @param month the month, 1 to 12
     * @param day   the day of the month, from 1
     */
    void onDatePicked(int year, int month, int day);
}
