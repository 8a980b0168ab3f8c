// Stand-in for AndroidPicker's OnOptionPickedListener (com.github.gzuliyujiang.wheelpicker, not served
// by any registry).
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Receives the item picked in an OptionPicker.
 */
public interface OnOptionPickedListener {

    /**
     * @param position index of the item in the picker data
     * @param item     the picked item
     */
    void onOptionPicked(int position, Object item);
}
