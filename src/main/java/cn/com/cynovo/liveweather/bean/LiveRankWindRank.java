/*
 * Holds one station's wind readings for a ranking list, in three sets (current, extreme maximum
 * and two-minute), each with direction, power, speed and time, plus station details. The fields
 * are filled through the setters. Then setCompareValue and setExtraValue copy the speed and the
 * power of the set chosen by an ElementType into the inherited compareValue and extraValue. Those
 * two calls read the fields at the moment they run, so they must come after the fields are filled
 * and must be called again if the readings change.
 */
package cn.com.cynovo.liveweather.bean;

import model.ElementType;

/**
 * 风排名
 */
public class LiveRankWindRank extends LiveRankComparable {
    /**
     * Station details; none of them takes part in setCompareValue or setExtraValue.
     */
    private String ISEXCLUDE;
    private String STATIONELEMENT;
    private double STATIONHEIGHT;
    private double STATIONLAT_CORRECTION;
    private String STATIONLEVEL_TYPE;
    private String STATIONLEVEL_XZ;
    private double STATIONLON_CORRECTION;
    private String STATIONNAME_PINYIN;
    private String STATIONTYPE;
    private String VILLAGE;
    /**
     * Current reading: direction and power are primitive ints, so an unset one reads as 0, while
     * speed is a boxed Double that stays null until its setter runs.
     */
    private int WIND_CURRENT_DIRVALUE;
    private String WIND_CURRENT_HAPPENTIME;
    private int WIND_CURRENT_POWERVALUE;
    private Double WIND_CURRENT_SPEEDVALUE;

    /**
     * Extreme maximum reading with a begin and an end time around it. WIND_EXMAX_1 and
     * WIND_EXMAX_24 both read these same fields, so an object holds only one extreme record, and
     * its data must match the element type it is ranked by.
     */
    private String WIND_EXMAX_BEGINTIME;
    private int WIND_EXMAX_DIRVALUE;
    private String WIND_EXMAX_ENDTIME;
    private String WIND_EXMAX_HAPPENTIME;
    private int WIND_EXMAX_POWERVALUE;
    private Double WIND_EXMAX_SPEEDVALUE;

    /**
     * Two-minute reading, used for WIND_2_MIN, with the same int and Double split as the current
     * reading.
     */
    private int WIND_TWOMINUTE_DIRVALUE;
    private String WIND_TWOMINUTE_HAPPENTIME;
    private int WIND_TWOMINUTE_POWERVALUE;
    private Double WIND_TWOMINUTE_SPEEDVALUE;

    public String getISEXCLUDE() {
        return ISEXCLUDE;
    }

    public String getSTATIONELEMENT() {
        return STATIONELEMENT;
    }

    public double getSTATIONHEIGHT() {
        return STATIONHEIGHT;
    }

    public double getSTATIONLAT_CORRECTION() {
        return STATIONLAT_CORRECTION;
    }

    public String getSTATIONLEVEL_TYPE() {
        return STATIONLEVEL_TYPE;
    }

    public String getSTATIONLEVEL_XZ() {
        return STATIONLEVEL_XZ;
    }

    public double getSTATIONLON_CORRECTION() {
        return STATIONLON_CORRECTION;
    }

    public String getSTATIONNAME_PINYIN() {
        return STATIONNAME_PINYIN;
    }

    public String getSTATIONTYPE() {
        return STATIONTYPE;
    }

    /**
     * Fixed title, the same whichever wind element type is chosen.
     */
    @Override
    public String getTitle() {
        return "风";
    }

    public String getVILLAGE() {
        return VILLAGE;
    }

    public int getWIND_CURRENT_DIRVALUE() {
        return WIND_CURRENT_DIRVALUE;
    }

    public String getWIND_CURRENT_HAPPENTIME() {
        return WIND_CURRENT_HAPPENTIME;
    }

    public int getWIND_CURRENT_POWERVALUE() {
        return WIND_CURRENT_POWERVALUE;
    }

    public Double getWIND_CURRENT_SPEEDVALUE() {
        return WIND_CURRENT_SPEEDVALUE;
    }

    public String getWIND_EXMAX_BEGINTIME() {
        return WIND_EXMAX_BEGINTIME;
    }

    public int getWIND_EXMAX_DIRVALUE() {
        return WIND_EXMAX_DIRVALUE;
    }

    public String getWIND_EXMAX_ENDTIME() {
        return WIND_EXMAX_ENDTIME;
    }

    public String getWIND_EXMAX_HAPPENTIME() {
        return WIND_EXMAX_HAPPENTIME;
    }

    public int getWIND_EXMAX_POWERVALUE() {
        return WIND_EXMAX_POWERVALUE;
    }

    public Double getWIND_EXMAX_SPEEDVALUE() {
        return WIND_EXMAX_SPEEDVALUE;
    }

    public int getWIND_TWOMINUTE_DIRVALUE() {
        return WIND_TWOMINUTE_DIRVALUE;
    }

    public String getWIND_TWOMINUTE_HAPPENTIME() {
        return WIND_TWOMINUTE_HAPPENTIME;
    }

    public int getWIND_TWOMINUTE_POWERVALUE() {
        return WIND_TWOMINUTE_POWERVALUE;
    }

    public Double getWIND_TWOMINUTE_SPEEDVALUE() {
        return WIND_TWOMINUTE_SPEEDVALUE;
    }

    /**
     * Copies the speed of the reading set chosen by elementType into compareValue; for example
     * WIND_EXMAX_24 with WIND_EXMAX_SPEEDVALUE 17.2 sets compareValue to 17.2. An element type
     * outside the four wind cases matches no branch and leaves compareValue as it was. A speed
     * that was never set passes null here.
     */
    public void setCompareValue(ElementType elementType) {
        switch (elementType) {
            case WIND_0:
                compareValue = WIND_CURRENT_SPEEDVALUE;
                break;
            case WIND_EXMAX_1:
            case WIND_EXMAX_24:
                compareValue = WIND_EXMAX_SPEEDVALUE;
                break;
            case WIND_2_MIN:
                compareValue = WIND_TWOMINUTE_SPEEDVALUE;
                break;
        }
    }

    /**
     * Sets extraValue from the power of the same reading set that setCompareValue uses for each
     * element type, widened from int to double; for example WIND_CURRENT_POWERVALUE 5 under WIND_0
     * gives 5.0, and a power never set gives 0.0. Other element types leave extraValue unchanged.
     */
    public void setExtraValue(ElementType elementType) {
        switch (elementType) {
            case WIND_0:
                extraValue = (double) WIND_CURRENT_POWERVALUE;
                break;
            case WIND_EXMAX_1:
            case WIND_EXMAX_24:
                extraValue = (double) WIND_EXMAX_POWERVALUE;
                break;
            case WIND_2_MIN:
                extraValue = (double) WIND_TWOMINUTE_POWERVALUE;
                break;
        }
    }

    public void setISEXCLUDE(String ISEXCLUDE) {
        this.ISEXCLUDE = ISEXCLUDE;
    }

    public void setSTATIONELEMENT(String STATIONELEMENT) {
        this.STATIONELEMENT = STATIONELEMENT;
    }

    public void setSTATIONHEIGHT(double STATIONHEIGHT) {
        this.STATIONHEIGHT = STATIONHEIGHT;
    }

    public void setSTATIONLAT_CORRECTION(double STATIONLAT_CORRECTION) {
        this.STATIONLAT_CORRECTION = STATIONLAT_CORRECTION;
    }

    public void setSTATIONLEVEL_TYPE(String STATIONLEVEL_TYPE) {
        this.STATIONLEVEL_TYPE = STATIONLEVEL_TYPE;
    }

    public void setSTATIONLEVEL_XZ(String STATIONLEVEL_XZ) {
        this.STATIONLEVEL_XZ = STATIONLEVEL_XZ;
    }

    public void setSTATIONLON_CORRECTION(double STATIONLON_CORRECTION) {
        this.STATIONLON_CORRECTION = STATIONLON_CORRECTION;
    }

    public void setSTATIONNAME_PINYIN(String STATIONNAME_PINYIN) {
        this.STATIONNAME_PINYIN = STATIONNAME_PINYIN;
    }

    public void setSTATIONTYPE(String STATIONTYPE) {
        this.STATIONTYPE = STATIONTYPE;
    }

    public void setVILLAGE(String VILLAGE) {
        this.VILLAGE = VILLAGE;
    }

    public void setWIND_CURRENT_DIRVALUE(int WIND_CURRENT_DIRVALUE) {
        this.WIND_CURRENT_DIRVALUE = WIND_CURRENT_DIRVALUE;
    }

    public void setWIND_CURRENT_HAPPENTIME(String WIND_CURRENT_HAPPENTIME) {
        this.WIND_CURRENT_HAPPENTIME = WIND_CURRENT_HAPPENTIME;
    }

    public void setWIND_CURRENT_POWERVALUE(int WIND_CURRENT_POWERVALUE) {
        this.WIND_CURRENT_POWERVALUE = WIND_CURRENT_POWERVALUE;
    }

    /**
     * The setter takes a primitive double, so once it has been called the boxed field is never
     * null; only a speed that was never set stays null.
     */
    public void setWIND_CURRENT_SPEEDVALUE(double WIND_CURRENT_SPEEDVALUE) {
        this.WIND_CURRENT_SPEEDVALUE = WIND_CURRENT_SPEEDVALUE;
    }

    public void setWIND_EXMAX_BEGINTIME(String WIND_EXMAX_BEGINTIME) {
        this.WIND_EXMAX_BEGINTIME = WIND_EXMAX_BEGINTIME;
    }

    public void setWIND_EXMAX_DIRVALUE(int WIND_EXMAX_DIRVALUE) {
        this.WIND_EXMAX_DIRVALUE = WIND_EXMAX_DIRVALUE;
    }

    public void setWIND_EXMAX_ENDTIME(String WIND_EXMAX_ENDTIME) {
        this.WIND_EXMAX_ENDTIME = WIND_EXMAX_ENDTIME;
    }

    public void setWIND_EXMAX_HAPPENTIME(String WIND_EXMAX_HAPPENTIME) {
        this.WIND_EXMAX_HAPPENTIME = WIND_EXMAX_HAPPENTIME;
    }

    public void setWIND_EXMAX_POWERVALUE(int WIND_EXMAX_POWERVALUE) {
        this.WIND_EXMAX_POWERVALUE = WIND_EXMAX_POWERVALUE;
    }

    public void setWIND_EXMAX_SPEEDVALUE(double WIND_EXMAX_SPEEDVALUE) {
        this.WIND_EXMAX_SPEEDVALUE = WIND_EXMAX_SPEEDVALUE;
    }

    public void setWIND_TWOMINUTE_DIRVALUE(int WIND_TWOMINUTE_DIRVALUE) {
        this.WIND_TWOMINUTE_DIRVALUE = WIND_TWOMINUTE_DIRVALUE;
    }

    public void setWIND_TWOMINUTE_HAPPENTIME(String WIND_TWOMINUTE_HAPPENTIME) {
        this.WIND_TWOMINUTE_HAPPENTIME = WIND_TWOMINUTE_HAPPENTIME;
    }

    public void setWIND_TWOMINUTE_POWERVALUE(int WIND_TWOMINUTE_POWERVALUE) {
        this.WIND_TWOMINUTE_POWERVALUE = WIND_TWOMINUTE_POWERVALUE;
    }

    /**
     * Like the other speed setters, this boxes the value into the Double field that
     * setCompareValue reads for WIND_2_MIN.
     */
    public void setWIND_TWOMINUTE_SPEEDVALUE(double WIND_TWOMINUTE_SPEEDVALUE) {
        this.WIND_TWOMINUTE_SPEEDVALUE = WIND_TWOMINUTE_SPEEDVALUE;
    }
}
