/** Stand-in for AndroidPicker (not served here): told the three items a linkage wheel layout shows each time one of its wheels turns. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
