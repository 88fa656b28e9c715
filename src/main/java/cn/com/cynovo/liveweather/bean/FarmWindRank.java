/*
 * Holds one station's wind record for a ranking list. It carries station identity and location
 * fields, the current and 24-hour maximum wind readings as Double values, and the int power grade
 * that goes with each reading. A caller fills it through the setters, then calls setCompareValue
 * and setExtraValue with the same LiveFarmCodes constant. The inherited compareValue and
 * extraValue then describe one reading: its raw value and its grade. Both methods choose by the
 * constant's ordinal, so reordering that enum changes which reading each constant ranks.
 */
package cn.com.cynovo.liveweather.bean;

import config.LiveFarmCodes;

public class FarmWindRank extends LiveRankComparable {
    private String COUNTRY;

    private String HAPPENTIME;

    private String ISEXCLUDE;

    private String PROVINCE;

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
     * Grade paired with WIND_CUR_VALUE; as a primitive int it reads 0 until its setter runs, and
     * setExtraValue copies it as is.
     */
    private int WIND_CUR_POWER_VALUE;

    /**
     * Boxed, so a missing reading can be held as null; setCompareValue copies this reference as
     * is, without converting it.
     */
    private Double WIND_CUR_VALUE;

    private int WIND_CURRENT_DIRVALUE;

    /**
     * Grade paired with WIND_MAX_24H_VALUE, which setExtraValue uses for ordinal 9.
     */
    private int WIND_MAX_24H_POWER_VALUE;

    private Double WIND_MAX_24H_VALUE;

    public String getCOUNTRY() {
        return this.COUNTRY;
    }

    public String getHAPPENTIME() {
        return this.HAPPENTIME;
    }

    public String getISEXCLUDE() {
        return this.ISEXCLUDE;
    }

    public String getPROVINCE() {
        return this.PROVINCE;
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
     * Fixed display title, the Chinese word for wind, returned for every instance whatever its
     * readings.
     */
    @Override
    public String getTitle() {
        return "风";
    }

    public String getVILLAGE() {
        return this.VILLAGE;
    }

    public int getWIND_CUR_POWER_VALUE() {
        return this.WIND_CUR_POWER_VALUE;
    }

    public Double getWIND_CUR_VALUE() {
        return this.WIND_CUR_VALUE;
    }

    public int getWIND_CURRENT_DIRVALUE() {
        return this.WIND_CURRENT_DIRVALUE;
    }

    public int getWIND_MAX_24H_POWER_VALUE() {
        return this.WIND_MAX_24H_POWER_VALUE;
    }

    public Double getWIND_MAX_24H_VALUE() {
        return this.WIND_MAX_24H_VALUE;
    }

    public void setCOUNTRY(String paramString) {
        this.COUNTRY = paramString;
    }

    /**
     * Copies the reading chosen by the constant into the inherited compareValue. It reads the
     * fields at call time, so call it after the wind setters; later setter calls do not update
     * compareValue.
     */
    public void setCompareValue(LiveFarmCodes paramElementType) {
        // ordinal 8 ranks the current wind, ordinal 9 the 24h maximum
        switch (paramElementType.ordinal()) {
            case 8:
                this.compareValue = this.WIND_CUR_VALUE;
                return;
            case 9:
                this.compareValue = this.WIND_MAX_24H_VALUE;
                return;
            // Any other constant returns without assigning, so compareValue keeps whatever it held
            // before, possibly a value from an earlier call.
            default:
                return;
        }
    }

    /**
     * Sets the inherited extraValue to the power grade that pairs with the reading setCompareValue
     * picks for the same constant; for example, a current power of 5 with ordinal 8 gives 5.0.
     */
    public void setExtraValue(LiveFarmCodes paramElementType) {
        // ordinal 8 ranks the current wind, ordinal 9 the 24h maximum
        switch (paramElementType.ordinal()) {
            case 8:
                this.extraValue = (double) this.WIND_CUR_POWER_VALUE;
                return;
            case 9:
                this.extraValue = (double) this.WIND_MAX_24H_POWER_VALUE;
                return;
            // Unmatched constants leave extraValue unchanged.
            default:
                return;
        }
    }

    public void setHAPPENTIME(String paramString) {
        this.HAPPENTIME = paramString;
    }

    public void setISEXCLUDE(String paramString) {
        this.ISEXCLUDE = paramString;
    }

    public void setPROVINCE(String paramString) {
        this.PROVINCE = paramString;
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

    public void setWIND_CUR_POWER_VALUE(int paramInt) {
        this.WIND_CUR_POWER_VALUE = paramInt;
    }

    public void setWIND_CUR_VALUE(Double paramDouble) {
        this.WIND_CUR_VALUE = paramDouble;
    }

    public void setWIND_CURRENT_DIRVALUE(int paramInt) {
        this.WIND_CURRENT_DIRVALUE = paramInt;
    }

    public void setWIND_MAX_24H_POWER_VALUE(int paramInt) {
        this.WIND_MAX_24H_POWER_VALUE = paramInt;
    }

    public void setWIND_MAX_24H_VALUE(Double paramDouble) {
        this.WIND_MAX_24H_VALUE = paramDouble;
    }
}
