package cn.com.cynovo.liveweather.bean;

import androidx.annotation.Nullable;

/**
 * Base of the live rank beans: the station columns every rank row has, plus the value it is
 * ranked by (compareValue, set by each bean's setCompareValue) and the codes the user-level
 * filter matches.
 */
public class LiveRankComparable {
    public String CITY, COUNTY, TOWN, STATIONCODE, STATIONNAME, CITYCODE, COUNTYCODE;
    public int RANKING;
    public double STATIONLAT, STATIONLON;

    @Nullable
    public Double extraValue;

    /** Boxed and null until setCompareValue runs: the ranked value (rain mm, temperature, visibility...). */
    @Nullable
    public Double compareValue;

    public String title;

    public String getCITY() {
        return CITY;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    public String getTOWN() {
        return TOWN;
    }

    public String getCITYCODE() {
        return CITYCODE;
    }

    public String getCOUNTYCODE() {
        return COUNTYCODE;
    }

    public String getSTATIONCODE() {
        return STATIONCODE;
    }

    public String getSTATIONNAME() {
        return STATIONNAME;
    }

    public int getRANKING() {
        return RANKING;
    }

    public double getSTATIONLAT() {
        return STATIONLAT;
    }

    public double getSTATIONLON() {
        return STATIONLON;
    }

    @Nullable
    public Double getCompareValue() {
        return compareValue;
    }

    @Nullable
    public Double getExtraValue() {
        return extraValue;
    }

    public String getTitle() {
        return title;
    }
}
