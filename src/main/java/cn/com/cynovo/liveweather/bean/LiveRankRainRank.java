/*
 * Holds one station's accumulated rainfall record, with station location and classification
 * fields, and lets it be sent between Android components as a Parcelable. setCompareValue copies
 * the rainfall total into the inherited compareValue field, and nothing else in this class assigns
 * that field, so it must be called after the rainfall value is set. writeToParcel and the Parcel
 * constructor move the inherited station fields and this class's own fields through a Parcel in
 * one fixed order. CREATOR lets the platform rebuild instances from that Parcel.
 */
package cn.com.cynovo.liveweather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 降雨量实况
 */
public class LiveRankRainRank extends LiveRankComparable implements Parcelable {
    private String ISEXCLUDE;
    private String RAIN_SUM_BEGINTIME;
    private String RAIN_SUM_ENDTIME;
    /**
     * A boxed Double, so it stays null until setRAIN_SUM_VALUE runs; both setCompareValue and
     * writeToParcel read it.
     */
    private Double RAIN_SUM_VALUE;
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
     * Every instance returns the same fixed label; it does not depend on any field.
     */
    @Override
    public String getTitle() {
        return "雨量";
    }

    /**
     * Takes the rainfall total at call time. A later setRAIN_SUM_VALUE does not reach compareValue
     * until this is called again.
     */
    public void setCompareValue() {
        compareValue = RAIN_SUM_VALUE;
    }

    public String getISEXCLUDE() {
        return ISEXCLUDE;
    }

    public String getRAIN_SUM_BEGINTIME() {
        return RAIN_SUM_BEGINTIME;
    }

    public String getRAIN_SUM_ENDTIME() {
        return RAIN_SUM_ENDTIME;
    }

    public Double getRAIN_SUM_VALUE() {
        return RAIN_SUM_VALUE;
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

    public void setISEXCLUDE(String ISEXCLUDE) {
        this.ISEXCLUDE = ISEXCLUDE;
    }

    public void setRAIN_SUM_BEGINTIME(String RAIN_SUM_BEGINTIME) {
        this.RAIN_SUM_BEGINTIME = RAIN_SUM_BEGINTIME;
    }

    public void setRAIN_SUM_ENDTIME(String RAIN_SUM_ENDTIME) {
        this.RAIN_SUM_ENDTIME = RAIN_SUM_ENDTIME;
    }

    /**
     * Takes a primitive and autoboxes it, so a value stored through this setter is never null.
     */
    public void setRAIN_SUM_VALUE(double RAIN_SUM_VALUE) {
        this.RAIN_SUM_VALUE = RAIN_SUM_VALUE;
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

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one is
     * needed to build an empty record that is filled through the setters.
     */
    public LiveRankRainRank() {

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
        dest.writeString(this.RAIN_SUM_BEGINTIME);
        dest.writeString(this.RAIN_SUM_ENDTIME);
        // writeDouble takes a primitive, so this unboxes the Double and throws
        // NullPointerException if RAIN_SUM_VALUE was never set.
        dest.writeDouble(this.RAIN_SUM_VALUE);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. compareValue is not
     * restored, so setCompareValue has to be called again on a rebuilt record.
     */
    public LiveRankRainRank(Parcel in) {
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
        this.RAIN_SUM_BEGINTIME = in.readString();
        this.RAIN_SUM_ENDTIME = in.readString();
        this.RAIN_SUM_VALUE = in.readDouble();
    }

    /**
     * The platform finds this public static field by the name CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * elements are all null.
     */
    public static final Creator<LiveRankRainRank> CREATOR = new Creator<LiveRankRainRank>() {
        @Override
        public LiveRankRainRank createFromParcel(Parcel source) {
            return new LiveRankRainRank(source);
        }

        @Override
        public LiveRankRainRank[] newArray(int size) {
            return new LiveRankRainRank[size];
        }
    };
}
