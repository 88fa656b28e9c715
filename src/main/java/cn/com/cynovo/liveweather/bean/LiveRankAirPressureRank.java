/*
 * Holds one station's air pressure record for a ranking list: station descriptors plus current,
 * maximum and minimum pressure, each a Double with a matching time string. After the setters run,
 * setCompareValue copies one of the three readings into the inherited compareValue. The
 * ElementType constant's ordinal decides which one, so the ranking code can compare records by
 * whichever pressure that constant names. This class does not override getTitle.
 */
package cn.com.cynovo.liveweather.bean;

import model.ElementType;

public class LiveRankAirPressureRank extends LiveRankComparable {
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private int ELEMENTCOUNT;

    private String ISEXCLUDE;

    /**
     * Each value has a time string kept beside it, but setCompareValue ignores these; only the
     * numbers are ranked.
     */
    private String STAPRESSURE_CURRENT_HAPPENTIME;

    /**
     * Boxed Double fields can be null when a reading is missing, and setCompareValue copies the
     * reference as is.
     */
    private Double STAPRESSURE_CURRENT_VALUE;

    private String STAPRESSURE_MAX_HAPPENTIME;

    private Double STAPRESSURE_MAX_VALUE;

    private String STAPRESSURE_MIN_HAPPENTIME;

    private Double STAPRESSURE_MIN_VALUE;

    private String STATIONELEMENT;

    /**
     * Held as float here, while the wind and humidity records use double; the getter and setter
     * keep the float type.
     */
    private float STATIONHEIGHT;

    private String STATIONLEVEL_TYPE;

    private String STATIONLEVEL_XZ;

    private String STATIONNAME_PINYIN;

    private String STATIONTYPE;

    private String VILLAGE;

    public int getELEMENTCOUNT() {
        return this.ELEMENTCOUNT;
    }

    public String getISEXCLUDE() {
        return this.ISEXCLUDE;
    }

    public String getSTAPRESSURE_CURRENT_HAPPENTIME() {
        return this.STAPRESSURE_CURRENT_HAPPENTIME;
    }

    public Double getSTAPRESSURE_CURRENT_VALUE() {
        return this.STAPRESSURE_CURRENT_VALUE;
    }

    public String getSTAPRESSURE_MAX_HAPPENTIME() {
        return this.STAPRESSURE_MAX_HAPPENTIME;
    }

    public Double getSTAPRESSURE_MAX_VALUE() {
        return this.STAPRESSURE_MAX_VALUE;
    }

    public String getSTAPRESSURE_MIN_HAPPENTIME() {
        return this.STAPRESSURE_MIN_HAPPENTIME;
    }

    public Double getSTAPRESSURE_MIN_VALUE() {
        return this.STAPRESSURE_MIN_VALUE;
    }

    public String getSTATIONELEMENT() {
        return this.STATIONELEMENT;
    }

    public float getSTATIONHEIGHT() {
        return this.STATIONHEIGHT;
    }

    public String getSTATIONLEVEL_TYPE() {
        return this.STATIONLEVEL_TYPE;
    }

    public String getSTATIONLEVEL_XZ() {
        return this.STATIONLEVEL_XZ;
    }

    public String getSTATIONNAME_PINYIN() {
        return this.STATIONNAME_PINYIN;
    }

    public String getSTATIONTYPE() {
        return this.STATIONTYPE;
    }

    public String getVILLAGE() {
        return this.VILLAGE;
    }

    /**
     * Reads the fields at call time, so call it after the pressure setters and again if they
     * change. For example, with ordinal 22 and STAPRESSURE_MAX_VALUE 1012.5, compareValue becomes
     * 1012.5.
     */
    public void setCompareValue(ElementType paramElementType) {
        // ordinals 21, 22 and 23 rank the current, maximum and minimum pressure
        switch (paramElementType.ordinal()) {
            // The switch works on ordinal numbers, so inserting or reordering ElementType
            // constants shifts which readings these cases select.
            case 21:
                this.compareValue = this.STAPRESSURE_CURRENT_VALUE;
                return;
            case 22:
                this.compareValue = this.STAPRESSURE_MAX_VALUE;
                return;
            case 23:
                this.compareValue = this.STAPRESSURE_MIN_VALUE;
                return;
            // Ordinals outside 21 to 23 return without assigning, leaving compareValue as it was,
            // including any value from an earlier call.
            default:
                return;
        }
    }

    public void setELEMENTCOUNT(int paramInt) {
        this.ELEMENTCOUNT = paramInt;
    }

    public void setISEXCLUDE(String paramString) {
        this.ISEXCLUDE = paramString;
    }

    public void setSTAPRESSURE_CURRENT_HAPPENTIME(String paramString) {
        this.STAPRESSURE_CURRENT_HAPPENTIME = paramString;
    }

    public void setSTAPRESSURE_CURRENT_VALUE(Double paramDouble) {
        this.STAPRESSURE_CURRENT_VALUE = paramDouble;
    }

    public void setSTAPRESSURE_MAX_HAPPENTIME(String paramString) {
        this.STAPRESSURE_MAX_HAPPENTIME = paramString;
    }

    public void setSTAPRESSURE_MAX_VALUE(Double paramDouble) {
        this.STAPRESSURE_MAX_VALUE = paramDouble;
    }

    public void setSTAPRESSURE_MIN_HAPPENTIME(String paramString) {
        this.STAPRESSURE_MIN_HAPPENTIME = paramString;
    }

    public void setSTAPRESSURE_MIN_VALUE(Double paramDouble) {
        this.STAPRESSURE_MIN_VALUE = paramDouble;
    }

    public void setSTATIONELEMENT(String paramString) {
        this.STATIONELEMENT = paramString;
    }

    public void setSTATIONHEIGHT(float paramFloat) {
        this.STATIONHEIGHT = paramFloat;
    }

    public void setSTATIONLEVEL_TYPE(String paramString) {
        this.STATIONLEVEL_TYPE = paramString;
    }

    public void setSTATIONLEVEL_XZ(String paramString) {
        this.STATIONLEVEL_XZ = paramString;
    }

    public void setSTATIONNAME_PINYIN(String paramString) {
        this.STATIONNAME_PINYIN = paramString;
    }

    public void setSTATIONTYPE(String paramString) {
        this.STATIONTYPE = paramString;
    }

    public void setVILLAGE(String paramString) {
        this.VILLAGE = paramString;
    }
}
