/** Stand-in for AndroidPicker (not served here): a calendar date, month counted from 1. */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * The fields are fixed once built here, whereas AndroidPicker's DateEntity also has setters and
 * more factories.
 */
public class DateEntity {

    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity target(Calendar calendar) {
        return new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static DateEntity today() {
        return target(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
