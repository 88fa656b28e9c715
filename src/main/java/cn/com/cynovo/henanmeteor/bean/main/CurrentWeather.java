/*
 * Holds one set of current observations: air temperature, relative humidity, station pressure,
 * visibility, ten-minute wind direction and speed, a one-hour rain sum, and the current-hour rain
 * total with its begin and end times. It only stores and returns values, with no conversion or
 * checks.
 */
package cn.com.cynovo.henanmeteor.bean.main;

public class CurrentWeather {

    /**
     * The only boxed value: it stays null until set, so a missing temperature can be told apart
     * from 0, while each primitive float below reads 0 when never set. A caller that unboxes the
     * getter's result gets a NullPointerException for null.
     */
    private Float AIRTEMP_CURRENT_VALUE;
    private int ID;
    private float RAIN_SUM_1H_VALUE;
    /**
     * Kept as a raw string, unparsed, as is RAIN_SUM_CURHOUR_ENDTIME.
     */
    private String RAIN_SUM_CURHOUR_BEGINTIME;
    private String RAIN_SUM_CURHOUR_ENDTIME;
    private float RAIN_SUM_CURHOUR_VALUE;
    private float RH_CURRENT_VALUE;
    private float STAPRESSURE_CURRENT_VALUE;
    private float VISIBILITY_CURRENT_VALUE;
    private float WIND_TENMINUTE_DIRVALUE;
    private float WIND_TENMINUTE_SPEEDVALUE;

    public Float getAIRTEMP_CURRENT_VALUE() {
        return AIRTEMP_CURRENT_VALUE;
    }

    /**
     * Takes a primitive float, so once a value is set this setter cannot put the field back to
     * null.
     */
    public void setAIRTEMP_CURRENT_VALUE(float AIRTEMP_CURRENT_VALUE) {
        this.AIRTEMP_CURRENT_VALUE = AIRTEMP_CURRENT_VALUE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public float getRAIN_SUM_1H_VALUE() {
        return RAIN_SUM_1H_VALUE;
    }

    public void setRAIN_SUM_1H_VALUE(float RAIN_SUM_1H_VALUE) {
        this.RAIN_SUM_1H_VALUE = RAIN_SUM_1H_VALUE;
    }

    public String getRAIN_SUM_CURHOUR_BEGINTIME() {
        return RAIN_SUM_CURHOUR_BEGINTIME;
    }

    public void setRAIN_SUM_CURHOUR_BEGINTIME(String RAIN_SUM_CURHOUR_BEGINTIME) {
        this.RAIN_SUM_CURHOUR_BEGINTIME = RAIN_SUM_CURHOUR_BEGINTIME;
    }

    public String getRAIN_SUM_CURHOUR_ENDTIME() {
        return RAIN_SUM_CURHOUR_ENDTIME;
    }

    public void setRAIN_SUM_CURHOUR_ENDTIME(String RAIN_SUM_CURHOUR_ENDTIME) {
        this.RAIN_SUM_CURHOUR_ENDTIME = RAIN_SUM_CURHOUR_ENDTIME;
    }

    public float getRAIN_SUM_CURHOUR_VALUE() {
        return RAIN_SUM_CURHOUR_VALUE;
    }

    public void setRAIN_SUM_CURHOUR_VALUE(float RAIN_SUM_CURHOUR_VALUE) {
        this.RAIN_SUM_CURHOUR_VALUE = RAIN_SUM_CURHOUR_VALUE;
    }

    public float getRH_CURRENT_VALUE() {
        return RH_CURRENT_VALUE;
    }

    public void setRH_CURRENT_VALUE(float RH_CURRENT_VALUE) {
        this.RH_CURRENT_VALUE = RH_CURRENT_VALUE;
    }

    public float getSTAPRESSURE_CURRENT_VALUE() {
        return STAPRESSURE_CURRENT_VALUE;
    }

    public void setSTAPRESSURE_CURRENT_VALUE(float STAPRESSURE_CURRENT_VALUE) {
        this.STAPRESSURE_CURRENT_VALUE = STAPRESSURE_CURRENT_VALUE;
    }

    public float getVISIBILITY_CURRENT_VALUE() {
        return VISIBILITY_CURRENT_VALUE;
    }

    public void setVISIBILITY_CURRENT_VALUE(float VISIBILITY_CURRENT_VALUE) {
        this.VISIBILITY_CURRENT_VALUE = VISIBILITY_CURRENT_VALUE;
    }

    public float getWIND_TENMINUTE_DIRVALUE() {
        return WIND_TENMINUTE_DIRVALUE;
    }

    public void setWIND_TENMINUTE_DIRVALUE(float WIND_TENMINUTE_DIRVALUE) {
        this.WIND_TENMINUTE_DIRVALUE = WIND_TENMINUTE_DIRVALUE;
    }

    public float getWIND_TENMINUTE_SPEEDVALUE() {
        return WIND_TENMINUTE_SPEEDVALUE;
    }

    public void setWIND_TENMINUTE_SPEEDVALUE(float WIND_TENMINUTE_SPEEDVALUE) {
        this.WIND_TENMINUTE_SPEEDVALUE = WIND_TENMINUTE_SPEEDVALUE;
    }
}
