/*
 * Holds one station's visibility record, with current and minimum visibility and their timing
 * strings, plus station location and classification fields. setCompareValue picks one of the two
 * readings by the ordinal of the ElementType it is given and stores it, widened to double, in the
 * inherited compareValue. A missing reading is passed on as null rather than converted. Unlike the
 * rain and temperature records in this package, this class does not implement Parcelable, so it
 * has no parcel read or write path.
 */
package cn.com.cynovo.liveweather.bean;

import model.ElementType;

/**
 * 能见度实况
 */
public class LiveRankVisRank extends LiveRankComparable {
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
    private String VISIBILITY_CURRENT_HAPPENTIME;//当前能见度出现时间
    /**
     * The current and minimum readings are boxed Floats that stay null until set. setCompareValue
     * checks each one for null before converting it.
     */
    private Float VISIBILITY_CURRENT_VALUE;//当前能见度
    private String VISIBILITY_MIN_BEGINTIME;//最小能见度起始时间
    private String VISIBILITY_MIN_ENDTIME;//最小能见度结束时间
    private String VISIBILITY_MIN_HAPPENTIME;//最小能见度出现时间
    private Float VISIBILITY_MIN_VALUE;//最小能见度

    /**
     * Every instance returns the same fixed label, whichever reading is compared.
     */
    @Override
    public String getTitle() {
        return "能见度";
    }

    // 按 ElementType 的序号选择参与排序的数值
    public void setCompareValue(ElementType elementType) {
        // Keyed on enum ordinals, so reordering ElementType constants changes which reading each
        // constant selects. The value is copied at call time and not kept in sync with later
        // setter calls.
        switch (elementType.ordinal()) {
            case 15:
                // A conditional whose operands are a double and null has type Double, so a null
                // reading yields a null compareValue instead of throwing. Widening float to double
                // keeps the float's binary value: for example, 0.1f becomes 0.10000000149011612,
                // not 0.1.
                compareValue = VISIBILITY_CURRENT_VALUE != null ? VISIBILITY_CURRENT_VALUE.doubleValue() : null;
                break;
            case 16:
            // Ordinals 16 and 17 share one branch, so both compare on the minimum visibility.
            case 17:
                compareValue = VISIBILITY_MIN_VALUE != null ? VISIBILITY_MIN_VALUE.doubleValue() : null;
                break;
            // Any other ordinal leaves compareValue unchanged from any earlier call.
            default:
        }
    }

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

    public String getVILLAGE() {
        return VILLAGE;
    }

    public String getVISIBILITY_CURRENT_HAPPENTIME() {
        return VISIBILITY_CURRENT_HAPPENTIME;
    }

    public Float getVISIBILITY_CURRENT_VALUE() {
        return VISIBILITY_CURRENT_VALUE;
    }

    public String getVISIBILITY_MIN_BEGINTIME() {
        return VISIBILITY_MIN_BEGINTIME;
    }

    public String getVISIBILITY_MIN_ENDTIME() {
        return VISIBILITY_MIN_ENDTIME;
    }

    public String getVISIBILITY_MIN_HAPPENTIME() {
        return VISIBILITY_MIN_HAPPENTIME;
    }

    public Float getVISIBILITY_MIN_VALUE() {
        return VISIBILITY_MIN_VALUE;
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

    public void setVISIBILITY_CURRENT_HAPPENTIME(String VISIBILITY_CURRENT_HAPPENTIME) {
        this.VISIBILITY_CURRENT_HAPPENTIME = VISIBILITY_CURRENT_HAPPENTIME;
    }

    /**
     * Autoboxes the primitive argument, so a reading stored through this setter or
     * setVISIBILITY_MIN_VALUE is never null.
     */
    public void setVISIBILITY_CURRENT_VALUE(float VISIBILITY_CURRENT_VALUE) {
        this.VISIBILITY_CURRENT_VALUE = VISIBILITY_CURRENT_VALUE;
    }

    public void setVISIBILITY_MIN_BEGINTIME(String VISIBILITY_MIN_BEGINTIME) {
        this.VISIBILITY_MIN_BEGINTIME = VISIBILITY_MIN_BEGINTIME;
    }

    public void setVISIBILITY_MIN_ENDTIME(String VISIBILITY_MIN_ENDTIME) {
        this.VISIBILITY_MIN_ENDTIME = VISIBILITY_MIN_ENDTIME;
    }

    public void setVISIBILITY_MIN_HAPPENTIME(String VISIBILITY_MIN_HAPPENTIME) {
        this.VISIBILITY_MIN_HAPPENTIME = VISIBILITY_MIN_HAPPENTIME;
    }

    public void setVISIBILITY_MIN_VALUE(float VISIBILITY_MIN_VALUE) {
        this.VISIBILITY_MIN_VALUE = VISIBILITY_MIN_VALUE;
    }

    /**
     * The only constructor; every field starts at its default and is filled through the setters.
     */
    public LiveRankVisRank() {

    }
}
