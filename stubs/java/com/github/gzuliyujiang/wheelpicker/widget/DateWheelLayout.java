/** Stand-in for AndroidPicker (not served here): year, month and day wheels kept inside the range given, with the days of the chosen month; date mode 0 shows all three, 1 year and month, 2 month and day, -1 none. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * The wheels here are platform NumberPickers, not AndroidPicker's own wheel views, so only the
 * selected year, month and day can be read back.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;

    public DateWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        NumberPicker.OnValueChangeListener relink = (picker, oldVal, newVal) -> relink();
        yearWheel.setOnValueChangedListener(relink);
        monthWheel.setOnValueChangedListener(relink);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.YEAR, -10);
        DateEntity start = DateEntity.target(now);
        now.add(Calendar.YEAR, 20);
        setRange(start, DateEntity.target(now), DateEntity.today());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel);
        return wheel;
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == 0 || dateMode == 1 ? View.VISIBLE : View.GONE);
        monthWheel.setVisibility(dateMode == -1 ? View.GONE : View.VISIBLE);
        dayWheel.setVisibility(dateMode == 0 || dateMode == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * This colours every number on each wheel, not only the selected one, because
     * NumberPicker.setTextColor has no separate colour for the selected item.
     */
    public void setSelectedTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue == null ? DateEntity.today() : startValue;
        this.endValue = endValue == null ? this.startValue : endValue;
        yearWheel.setMinValue(this.startValue.getYear());
        yearWheel.setMaxValue(this.endValue.getYear());
        setDefaultValue(defaultValue == null ? this.startValue : defaultValue);
    }

    public void setDefaultValue(DateEntity date) {
        yearWheel.setValue(date.getYear());
        relink();
        monthWheel.setValue(date.getMonth());
        relink();
        dayWheel.setValue(date.getDay());
    }

    private void relink() {
        int year = yearWheel.getValue();
        boolean first = year == startValue.getYear();
        boolean last = year == endValue.getYear();
        setBounds(monthWheel, first ? startValue.getMonth() : 1, last ? endValue.getMonth() : 12);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int minDay = first && month == startValue.getMonth() ? startValue.getDay() : 1;
        int maxDay = last && month == endValue.getMonth()
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(dayWheel, minDay, maxDay);
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setValue(Math.max(min, Math.min(value, max)));
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
