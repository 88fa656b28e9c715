/*
 * Holds one station's air temperature record, with current, maximum and minimum readings and their
 * timing strings, plus station location and classification fields, and makes it Parcelable.
 * setCompareValue picks one of the three readings and copies it into the inherited compareValue.
 * The choice is keyed by the ordinal of the ElementType it is given, so the result depends on the
 * declaration order of that enum. writeToParcel and the Parcel constructor share one fixed field
 * order, and CREATOR rebuilds instances from it.
 */
package cn.com.cynovo.liveweather.bean;

import model.ElementType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 气温实况
 */
public class LiveRankTempRank extends LiveRankComparable implements Parcelable {
    private String AIRTEMP_CURRENT_HAPPENTIME;//当前气温出现时间
    /**
     * This value and the maximum and minimum values are boxed Doubles. Each stays null until its
     * setter is called, and writeToParcel unboxes all three.
     */
    private Double AIRTEMP_CURRENT_VALUE;//当前气温
    private String AIRTEMP_MAX_BEGINTIME;//最大气温起始时间
    private String AIRTEMP_MAX_ENDTIME;//最大气温结束时间
    private String AIRTEMP_MAX_HAPPENTIME;//最大气温出现时间
    private Double AIRTEMP_MAX_VALUE;//最大气温
    private String AIRTEMP_MIN_BEGINTIME;//最低气温起始时间
    private String AIRTEMP_MIN_ENDTIME;//最低气温结束时间
    private String AIRTEMP_MIN_HAPPENTIME;//最低气温出现时间
    private Double AIRTEMP_MIN_VALUE;//最低气温
    private String ISEXCLUDE;
    private String STATIONELEMENT;
    private double STATIONHEIGHT;
    private double STATIONLAT_CORRECTION;
    private String STATIONLEVEL_TYPE;
    private String STATIONLEVEL_XZ;
    private double STATIONLON_CORRECTION;
    private String STATIONNAME_PINYIN;
    private String STATIONTYPE;
    private Double SURFACE_AIRTEMP_CUR_VALUE;
    private String VILLAGE;

    /**
     * Every instance returns the same fixed label, whichever reading is being compared.
     */
    @Override
    public String getTitle() {
        return "温度";
    }

    // 按 ElementType 的序号选择参与排序的数值
    public void setCompareValue(ElementType elementType) {
        // Selects the reading by enum ordinal, not by constant. For example, an ElementType whose
        // ordinal is 10 copies AIRTEMP_MAX_VALUE, and one whose ordinal is 9 copies
        // AIRTEMP_MIN_VALUE. Inserting or reordering constants in ElementType shifts which reading
        // each constant selects. The value is copied at call time, so later setter calls are not
        // reflected until this runs again.
        switch (elementType.ordinal()) {
            case 8:
                compareValue = AIRTEMP_CURRENT_VALUE;
                break;
            case 10:
                compareValue = AIRTEMP_MAX_VALUE;
                break;
            case 9:
                compareValue = AIRTEMP_MIN_VALUE;
                break;
            // Any other ordinal leaves compareValue as it was, so a record can keep a value chosen
            // by an earlier call.
            default:
        }
    }

    public String getAIRTEMP_CURRENT_HAPPENTIME() {
        return AIRTEMP_CURRENT_HAPPENTIME;
    }

    public Double getAIRTEMP_CURRENT_VALUE() {
        return AIRTEMP_CURRENT_VALUE;
    }

    public String getAIRTEMP_MAX_BEGINTIME() {
        return AIRTEMP_MAX_BEGINTIME;
    }

    public String getAIRTEMP_MAX_ENDTIME() {
        return AIRTEMP_MAX_ENDTIME;
    }

    public String getAIRTEMP_MAX_HAPPENTIME() {
        return AIRTEMP_MAX_HAPPENTIME;
    }

    public Double getAIRTEMP_MAX_VALUE() {
        return AIRTEMP_MAX_VALUE;
    }

    public String getAIRTEMP_MIN_BEGINTIME() {
        return AIRTEMP_MIN_BEGINTIME;
    }

    public String getAIRTEMP_MIN_ENDTIME() {
        return AIRTEMP_MIN_ENDTIME;
    }

    public String getAIRTEMP_MIN_HAPPENTIME() {
        return AIRTEMP_MIN_HAPPENTIME;
    }

    public Double getAIRTEMP_MIN_VALUE() {
        return AIRTEMP_MIN_VALUE;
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

    public Double getSURFACE_AIRTEMP_CUR_VALUE() {
        return SURFACE_AIRTEMP_CUR_VALUE;
    }

    public String getVILLAGE() {
        return VILLAGE;
    }

    public void setAIRTEMP_CURRENT_HAPPENTIME(String AIRTEMP_CURRENT_HAPPENTIME) {
        this.AIRTEMP_CURRENT_HAPPENTIME = AIRTEMP_CURRENT_HAPPENTIME;
    }

    /**
     * Autoboxes the primitive argument, so a reading stored through this setter or the other value
     * setters is never null.
     */
    public void setAIRTEMP_CURRENT_VALUE(double AIRTEMP_CURRENT_VALUE) {
        this.AIRTEMP_CURRENT_VALUE = AIRTEMP_CURRENT_VALUE;
    }

    public void setAIRTEMP_MAX_BEGINTIME(String AIRTEMP_MAX_BEGINTIME) {
        this.AIRTEMP_MAX_BEGINTIME = AIRTEMP_MAX_BEGINTIME;
    }

    public void setAIRTEMP_MAX_ENDTIME(String AIRTEMP_MAX_ENDTIME) {
        this.AIRTEMP_MAX_ENDTIME = AIRTEMP_MAX_ENDTIME;
    }

    public void setAIRTEMP_MAX_HAPPENTIME(String AIRTEMP_MAX_HAPPENTIME) {
        this.AIRTEMP_MAX_HAPPENTIME = AIRTEMP_MAX_HAPPENTIME;
    }

    public void setAIRTEMP_MAX_VALUE(double AIRTEMP_MAX_VALUE) {
        this.AIRTEMP_MAX_VALUE = AIRTEMP_MAX_VALUE;
    }

    public void setAIRTEMP_MIN_BEGINTIME(String AIRTEMP_MIN_BEGINTIME) {
        this.AIRTEMP_MIN_BEGINTIME = AIRTEMP_MIN_BEGINTIME;
    }

    public void setAIRTEMP_MIN_ENDTIME(String AIRTEMP_MIN_ENDTIME) {
        this.AIRTEMP_MIN_ENDTIME = AIRTEMP_MIN_ENDTIME;
    }

    public void setAIRTEMP_MIN_HAPPENTIME(String AIRTEMP_MIN_HAPPENTIME) {
        this.AIRTEMP_MIN_HAPPENTIME = AIRTEMP_MIN_HAPPENTIME;
    }

    public void setAIRTEMP_MIN_VALUE(double AIRTEMP_MIN_VALUE) {
        this.AIRTEMP_MIN_VALUE = AIRTEMP_MIN_VALUE;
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

    public void setSURFACE_AIRTEMP_CUR_VALUE(Double SURFACE_AIRTEMP_CUR_VALUE) {
        this.SURFACE_AIRTEMP_CUR_VALUE = SURFACE_AIRTEMP_CUR_VALUE;
    }

    public void setVILLAGE(String VILLAGE) {
        this.VILLAGE = VILLAGE;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     * It leaves every field at its default until the setters fill it.
     */
    public LiveRankTempRank() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.RANKING);
        dest.writeString(this.STATIONCODE);
        dest.writeString(this.STATIONNAME);
        dest.writeString(this.STATIONNAME_PINYIN);
        dest.writeString(this.STATIONTYPE);
        dest.writeDouble(this.STATIONLON);
        dest.writeDouble(this.STATIONLAT);
        dest.writeDouble(this.STATIONLON_CORRECTION);
        dest.writeDouble(this.STATIONLAT_CORRECTION);
        dest.writeDouble(this.STATIONHEIGHT);
        dest.writeString(this.CITY);
        dest.writeString(this.COUNTY);
        dest.writeString(this.TOWN);
        dest.writeString(this.VILLAGE);
        dest.writeString(this.STATIONLEVEL_TYPE);
        dest.writeString(this.STATIONLEVEL_XZ);
        dest.writeString(this.ISEXCLUDE);
        dest.writeString(this.STATIONELEMENT);
        dest.writeString(this.AIRTEMP_CURRENT_HAPPENTIME);
        // This line and the two other writeDouble calls for readings unbox a Double. Each throws
        // NullPointerException if that reading was never set, so all three readings must be
        // present before parceling.
        dest.writeDouble(this.AIRTEMP_CURRENT_VALUE);

        dest.writeString(this.AIRTEMP_MAX_BEGINTIME);
        dest.writeString(this.AIRTEMP_MAX_ENDTIME);
        dest.writeString(this.AIRTEMP_MAX_HAPPENTIME);
        dest.writeDouble(this.AIRTEMP_MAX_VALUE);

        dest.writeString(this.AIRTEMP_MIN_BEGINTIME);
        dest.writeString(this.AIRTEMP_MIN_ENDTIME);
        dest.writeString(this.AIRTEMP_MIN_HAPPENTIME);
        dest.writeDouble(this.AIRTEMP_MIN_VALUE);
    }

    /**
     * Reads back in writeToParcel's order. compareValue is not restored, so call setCompareValue
     * again on a rebuilt record before using it.
     */
    public LiveRankTempRank(Parcel in) {
        this.RANKING = in.readInt();
        this.STATIONCODE = in.readString();
        this.STATIONNAME = in.readString();
        this.STATIONNAME_PINYIN = in.readString();
        this.STATIONTYPE = in.readString();
        this.STATIONLON = in.readDouble();
        this.STATIONLAT = in.readDouble();
        this.STATIONLON_CORRECTION = in.readDouble();
        this.STATIONLAT_CORRECTION = in.readDouble();
        this.STATIONHEIGHT = in.readDouble();
        this.CITY = in.readString();
        this.COUNTY = in.readString();
        this.TOWN = in.readString();
        this.VILLAGE = in.readString();
        this.STATIONLEVEL_TYPE = in.readString();
        this.STATIONLEVEL_XZ = in.readString();
        this.ISEXCLUDE = in.readString();
        this.STATIONELEMENT = in.readString();
        this.AIRTEMP_CURRENT_HAPPENTIME = in.readString();
        this.AIRTEMP_CURRENT_VALUE = in.readDouble();

        this.AIRTEMP_MAX_BEGINTIME = in.readString();
        this.AIRTEMP_MAX_ENDTIME = in.readString();
        this.AIRTEMP_MAX_HAPPENTIME = in.readString();
        this.AIRTEMP_MAX_VALUE = in.readDouble();

        this.AIRTEMP_MIN_BEGINTIME = in.readString();
        this.AIRTEMP_MIN_ENDTIME = in.readString();
        this.AIRTEMP_MIN_HAPPENTIME = in.readString();
        this.AIRTEMP_MIN_VALUE = in.readDouble();
    }

    /**
     * The platform finds this public static field by the name CREATOR when unparceling. newArray
     * returns an array whose elements are all null.
     */
    public static final Creator<LiveRankTempRank> CREATOR = new Creator<LiveRankTempRank>() {
        @Override
        public LiveRankTempRank createFromParcel(Parcel source) {
            return new LiveRankTempRank(source);
        }

        @Override
        public LiveRankTempRank[] newArray(int size) {
            return new LiveRankTempRank[size];
        }
    };
}
