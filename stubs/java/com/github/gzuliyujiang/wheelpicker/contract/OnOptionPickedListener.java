/** Stand-in for AndroidPicker (not served here): told the position and item chosen in an OptionPicker. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
