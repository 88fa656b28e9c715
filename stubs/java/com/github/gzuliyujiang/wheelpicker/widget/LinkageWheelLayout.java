/** Stand-in for AndroidPicker (not served here): three linked wheels; turning one refills the wheels after it from the provider and tells the listener what the three show. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * Unlike AndroidPicker, whose provider can hide the first or third level, this stub always shows
 * all three wheels.
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        addView(firstWheelView);
        addView(secondWheelView);
        addView(thirdWheelView);
        firstWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillSecond();
            selectionChanged();
        });
        secondWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillThird();
            selectionChanged();
        });
        thirdWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> selectionChanged());
    }

    public void setStyle(int style) {
        firstWheelView.setStyle(style);
        secondWheelView.setStyle(style);
        thirdWheelView.setStyle(style);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setData(provider.provideFirstData());
        fillSecond();
        selectionChanged();
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        if (provider == null) {
            return;
        }
        firstWheelView.setDefaultPosition(indexOf(provider.provideFirstData(), first));
        fillSecond();
        secondWheelView.setDefaultPosition(indexOf(provider.linkageSecondData(firstWheelView.getCurrentPosition()), second));
        fillThird();
        thirdWheelView.setDefaultPosition(indexOf(provider.linkageThirdData(firstWheelView.getCurrentPosition(),
                secondWheelView.getCurrentPosition()), third));
        selectionChanged();
    }

    /**
     * AndroidPicker asks its provider's find-index methods for default positions. This stub
     * matches each item itself, by equals or by equal text, and falls back to position 0.
     */
    private static int indexOf(List<?> items, Object value) {
        for (int i = 0; value != null && i < items.size(); i++) {
            if (value.equals(items.get(i)) || value.toString().equals(String.valueOf(items.get(i)))) {
                return i;
            }
        }
        return 0;
    }

    private void fillSecond() {
        secondWheelView.setData(provider.linkageSecondData(firstWheelView.getCurrentPosition()));
        fillThird();
    }

    private void fillThird() {
        thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getCurrentPosition(),
                secondWheelView.getCurrentPosition()));
    }

    private void selectionChanged() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
