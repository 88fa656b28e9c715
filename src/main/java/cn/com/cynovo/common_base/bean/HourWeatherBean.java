package cn.com.cynovo.common_base.bean;

/**
 * One hour of a point forecast, as the hour chart draws it.
 */
public class HourWeatherBean {
    /** "yyyy-MM-dd HH:mm:ss" */
    public String PREDICTIONTIME;
    /** Hour of day, "08". */
    public String HOUR;
    public Integer TEMPERATURE;
    public int WEATHERCODE;
    public String WEATHERDESC;
    public float WINDSPEED;
    /** Wind direction in degrees. */
    public float WINDDIR;

    public String getPREDICTIONTIME() {
        return PREDICTIONTIME;
    }

    public String getHOUR() {
        return HOUR;
    }

    public Integer getTEMPERATURE() {
        return TEMPERATURE;
    }

    public int getWEATHERCODE() {
        return WEATHERCODE;
    }

    public String getWEATHERDESC() {
        return WEATHERDESC;
    }

    public float getWINDSPEED() {
        return WINDSPEED;
    }

    public float getWINDDIR() {
        return WINDDIR;
    }
}
