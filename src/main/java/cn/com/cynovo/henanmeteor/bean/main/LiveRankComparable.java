package cn.com.cynovo.henanmeteor.bean.main;

import androidx.annotation.Nullable;

/**
 * Despite the name, this class does not implement Comparable and defines no ordering itself.
 */
@SuppressWarnings("unused")
public class LiveRankComparable {
    /**
     * Fields are package-private, so classes in this package can write them directly.
     */
    String
            CITY,
            COUNTY,
            TOWN,
            STATIONCODE,
            STATIONNAME;
    int RANKING;
    /**
     * Unset coordinates read 0.0, which cannot be told apart from a real value.
     */
    double
            STATIONLAT,
            STATIONLON;

    @Nullable
    Double extraValue;

    /**
     * Boxed and null until assigned. There is no setter for it, extraValue or title, so they can
     * only be set from within this package.
     */
    Double compareValue;

    String title;


    public String getCITY() {
        return CITY;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    /**
     * May return null, so unbox it only after a check.
     */
    @Nullable
    public Double getCompareValue() {
        return compareValue;
    }

    @Nullable
    public Double getExtraValue() {
        return extraValue;
    }

    public int getRANKING() {
        return RANKING;
    }

    public String getSTATIONCODE() {
        return STATIONCODE;
    }

    public double getSTATIONLAT() {
        return STATIONLAT;
    }

    public double getSTATIONLON() {
        return STATIONLON;
    }

    public String getSTATIONNAME() {
        return STATIONNAME;
    }

    public String getTOWN() {
        return TOWN;
    }

    public String getTitle() {
        return title;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public void setCOUNTY(String COUNTY) {
        this.COUNTY = COUNTY;
    }

    public void setRANKING(int RANKING) {
        this.RANKING = RANKING;
    }

    public void setSTATIONCODE(String STATIONCODE) {
        this.STATIONCODE = STATIONCODE;
    }

    public void setSTATIONLAT(double STATIONLAT) {
        this.STATIONLAT = STATIONLAT;
    }

    public void setSTATIONLON(double STATIONLON) {
        this.STATIONLON = STATIONLON;
    }

    public void setSTATIONNAME(String STATIONNAME) {
        this.STATIONNAME = STATIONNAME;
    }

    public void setTOWN(String TOWN) {
        this.TOWN = TOWN;
    }
}
