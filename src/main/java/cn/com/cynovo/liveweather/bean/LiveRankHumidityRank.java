/*
 * Holds one station's relative humidity record for a ranking list: station descriptors and
 * correction coordinates, the current humidity, and the minimum humidity with its begin, end and
 * happen times. The two readings are Integer fields filled through int setters. setCompareValue
 * widens the reading chosen by an ElementType ordinal into the Double compareValue that the
 * inherited ranking logic reads. getTitle supplies a fixed label for every instance.
 */
package cn.com.cynovo.liveweather.bean;

import model.ElementType;

public class LiveRankHumidityRank extends LiveRankComparable {
    private int ELEMENTCOUNT;

    private String ISEXCLUDE;

    private String RH_CURRENT_HAPPENTIME;

    /**
     * Null until setRH_CURRENT_VALUE runs. That setter takes an int and boxes it, so once set,
     * this class never makes the field null again.
     */
    private Integer RH_CURRENT_VALUE;

    /**
     * The begin, end and happen times are only stored and returned; setCompareValue reads none of
     * them.
     */
    private String RH_MIN_BEGINTIME;

    private String RH_MIN_ENDTIME;

    private String RH_MIN_HAPPENTIME;

    /**
     * Same rule as RH_CURRENT_VALUE: it is boxed from an int setter, so null only means the setter
     * was never called.
     */
    private Integer RH_MIN_VALUE;

    private String STATIONELEMENT;

    private double STATIONHEIGHT;

    private double STATIONLAT_CORRECTION;

    private String STATIONLEVEL_TYPE;

    private String STATIONLEVEL_XZ;

    private double STATIONLON_CORRECTION;

    private String STATIONNAME_PINYIN;

    private String STATIONTYPE;

    private String VILLAGE;

    public int getELEMENTCOUNT() {
        return this.ELEMENTCOUNT;
    }

    public String getISEXCLUDE() {
        return this.ISEXCLUDE;
    }

    public String getRH_CURRENT_HAPPENTIME() {
        return this.RH_CURRENT_HAPPENTIME;
    }

    public Integer getRH_CURRENT_VALUE() {
        return this.RH_CURRENT_VALUE;
    }

    public String getRH_MIN_BEGINTIME() {
        return this.RH_MIN_BEGINTIME;
    }

    public String getRH_MIN_ENDTIME() {
        return this.RH_MIN_ENDTIME;
    }

    public String getRH_MIN_HAPPENTIME() {
        return this.RH_MIN_HAPPENTIME;
    }

    public Integer getRH_MIN_VALUE() {
        return this.RH_MIN_VALUE;
    }

    public String getSTATIONELEMENT() {
        return this.STATIONELEMENT;
    }

    public double getSTATIONHEIGHT() {
        return this.STATIONHEIGHT;
    }

    public double getSTATIONLAT_CORRECTION() {
        return this.STATIONLAT_CORRECTION;
    }

    public String getSTATIONLEVEL_TYPE() {
        return this.STATIONLEVEL_TYPE;
    }

    public String getSTATIONLEVEL_XZ() {
        return this.STATIONLEVEL_XZ;
    }

    public double getSTATIONLON_CORRECTION() {
        return this.STATIONLON_CORRECTION;
    }

    public String getSTATIONNAME_PINYIN() {
        return this.STATIONNAME_PINYIN;
    }

    public String getSTATIONTYPE() {
        return this.STATIONTYPE;
    }

    /**
     * Fixed title, the Chinese word for humidity, the same for every instance.
     */
    @Override
    public String getTitle() {
        return "湿度";
    }

    public String getVILLAGE() {
        return this.VILLAGE;
    }

    /**
     * Converts the chosen Integer to Double through doubleValue, so a reading of 65 becomes 65.0.
     * The null test stops an unset reading from being unboxed and throwing NullPointerException;
     * it yields null instead.
     */
    public void setCompareValue(ElementType paramElementType) {
        // ordinal 18 ranks the current humidity, ordinals 19 and 20 the minimum
        switch (paramElementType.ordinal()) {
            case 18:
                this.compareValue = (this.RH_CURRENT_VALUE != null) ? Double.valueOf(this.RH_CURRENT_VALUE.doubleValue()) : null;
                return;
            // Ordinals 19 and 20 fall through to the same branch, so both rank by RH_MIN_VALUE and
            // give the same compareValue for a record.
            case 19:
            case 20:
                this.compareValue = (this.RH_MIN_VALUE != null) ? Double.valueOf(this.RH_MIN_VALUE.doubleValue()) : null;
                return;
            // Any other ordinal returns without assigning, leaving compareValue unchanged. Because
            // the choice is made by ordinal, reordering ElementType constants changes which
            // reading is ranked.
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

    public void setRH_CURRENT_HAPPENTIME(String paramString) {
        this.RH_CURRENT_HAPPENTIME = paramString;
    }

    public void setRH_CURRENT_VALUE(int paramInt) {
        this.RH_CURRENT_VALUE = Integer.valueOf(paramInt);
    }

    public void setRH_MIN_BEGINTIME(String paramString) {
        this.RH_MIN_BEGINTIME = paramString;
    }

    public void setRH_MIN_ENDTIME(String paramString) {
        this.RH_MIN_ENDTIME = paramString;
    }

    public void setRH_MIN_HAPPENTIME(String paramString) {
        this.RH_MIN_HAPPENTIME = paramString;
    }

    public void setRH_MIN_VALUE(int paramInt) {
        this.RH_MIN_VALUE = Integer.valueOf(paramInt);
    }

    public void setSTATIONELEMENT(String paramString) {
        this.STATIONELEMENT = paramString;
    }

    public void setSTATIONHEIGHT(double paramDouble) {
        this.STATIONHEIGHT = paramDouble;
    }

    public void setSTATIONLAT_CORRECTION(double paramDouble) {
        this.STATIONLAT_CORRECTION = paramDouble;
    }

    public void setSTATIONLEVEL_TYPE(String paramString) {
        this.STATIONLEVEL_TYPE = paramString;
    }

    public void setSTATIONLEVEL_XZ(String paramString) {
        this.STATIONLEVEL_XZ = paramString;
    }

    public void setSTATIONLON_CORRECTION(double paramDouble) {
        this.STATIONLON_CORRECTION = paramDouble;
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
