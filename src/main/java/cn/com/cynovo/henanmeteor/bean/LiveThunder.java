/*
 * Holds one lightning record as read from the server's rows; the public fields carry the column
 * names, and the getters only return them, with no checks or conversion.
 */
package cn.com.cynovo.henanmeteor.bean;

/**
 * One lightning record (Thunder.GetDataByTimeRangeAndLonLat rows): place, CG or IC, intensity.
 */
public class LiveThunder {
    public double LATITUDE;
    public double LONGITUDE;
    public String CGIC;
    public double INTENSION;
    public String OBSERVTIME;

    public double getLATITUDE() {
        return LATITUDE;
    }

    public double getLONGITUDE() {
        return LONGITUDE;
    }

    public String getCGIC() {
        return CGIC;
    }

    public double getINTENSION() {
        return INTENSION;
    }

    public String getOBSERVTIME() {
        return OBSERVTIME;
    }
}
