/*
 * Carries one ranked station: its place names, code, name, coordinates, rank position, the ranked
 * value, an optional extra value and a title. It defines no comparison itself, so any ordering by
 * compareValue is done by the code that sorts these objects.
 */
package cn.com.cynovo.henanmeteor.bean.main;

import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class LiveRankComparable {
    /**
     * Fields are public: the home screen and the rank observers write them directly.
     */
    public String
            CITY,
            COUNTY,
            TOWN,
            STATIONCODE,
            STATIONNAME;
    /**
     * Defaults to 0 until set.
     */
    public int RANKING;
    public double
            STATIONLAT,
            STATIONLON;

    /**
     * May stay null; unlike the station fields it has no setter and is assigned directly.
     */
    @Nullable
    public Double extraValue;

    /**
     * Boxed and null until assigned: the ranked value (rain mm, wind m/s, visibility m).
     */
    public Double compareValue;

    /**
     * Has no setter either, so it is assigned directly like compareValue.
     */
    public String title;


    public String getCITY() {
        return CITY;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    /**
     * Returns the boxed value as is, so a caller that unboxes it before any assignment gets a
     * NullPointerException.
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
