/** Stand-in for AndroidPicker (not served here): told the date chosen in a DatePicker, month counted from 1. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
