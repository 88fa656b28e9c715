/*
 * Plain data holder for one forecast day, exposing display-ready text, two temperatures and two
 * icon ids through getters that return the fields unchanged.
 */
package cn.com.cynovo.common_base.bean;

/**
 * One day of a point forecast, as the 10-day chart draws it.
 */
public class WeekWeatherBean {
    /** "周一", or "今天". */
    public String WEEK;
    /** "05/01" */
    public String DATE;
    /**
     * Boxed, so an absent temperature is null; unboxing a getter result into an int throws
     * NullPointerException.
     */
    public Integer TEMPERATURE_HIGH;
    public Integer TEMPERATURE_LOW;
    /**
     * Pairs with WEATHER_RES_ID_BEGIN, as WEATHERDESC_LATER pairs with WEATHER_RES_ID_LATER.
     */
    public String WEATHERDESC_BEGIN;
    public String WEATHERDESC_LATER;
    /** Drawable ids of the weather icons; 0 draws none. */
    public int WEATHER_RES_ID_BEGIN;
    public int WEATHER_RES_ID_LATER;
    /**
     * Wind is kept as display text, unlike HourWeatherBean, which holds a numeric speed and
     * direction in degrees.
     */
    public String WINDDIRDESC;
    public String WINDSPEEDDESC;

    public String getWEEK() {
        return WEEK;
    }

    public String getDATE() {
        return DATE;
    }

    public Integer getTEMPERATURE_HIGH() {
        return TEMPERATURE_HIGH;
    }

    public Integer getTEMPERATURE_LOW() {
        return TEMPERATURE_LOW;
    }

    public String getWEATHERDESC_BEGIN() {
        return WEATHERDESC_BEGIN;
    }

    public String getWEATHERDESC_LATER() {
        return WEATHERDESC_LATER;
    }

    public int getWEATHER_RES_ID_BEGIN() {
        return WEATHER_RES_ID_BEGIN;
    }

    public int getWEATHER_RES_ID_LATER() {
        return WEATHER_RES_ID_LATER;
    }

    public String getWINDDIRDESC() {
        return WINDDIRDESC;
    }

    public String getWINDSPEEDDESC() {
        return WINDSPEEDDESC;
    }
}
