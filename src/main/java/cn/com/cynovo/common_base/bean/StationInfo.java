/*
 * Plain data holder for one station, with public fields and matching getters; it is Serializable,
 * so it can be put in a Bundle or Intent extra.
 */
package cn.com.cynovo.common_base.bean;

import java.io.Serializable;

/**
 * An observation station row (BaseInfo station queries).
 */
public class StationInfo implements Serializable {
    public String STATIONNAME;
    public String STATIONCODE;
    /**
     * Primitive doubles read 0.0 when never set, while the String fields stay null.
     */
    public double STATIONLON;
    public double STATIONLAT;
    public String CITYCODE;

    public String getSTATIONNAME() {
        return STATIONNAME;
    }

    public String getSTATIONCODE() {
        return STATIONCODE;
    }

    public double getSTATIONLON() {
        return STATIONLON;
    }

    public double getSTATIONLAT() {
        return STATIONLAT;
    }

    public String getCITYCODE() {
        return CITYCODE;
    }
}
