package cn.com.cynovo.henanmeteor.bean.impending;

/**
 * One radar or cloud frame (RAD/SAT GetDataList rows): image path, product time and the bounds the
 * image covers.
 */
public class RadarEntity {
    public int ID;
    public String FILEPATH;
    public String PRODUCTTIME;
    public Double MAXLAT;
    public Double MAXLON;
    public Double MINLAT;
    public Double MINLON;

    public int getID() {
        return ID;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public void setFILEPATH(String FILEPATH) {
        this.FILEPATH = FILEPATH;
    }

    public String getPRODUCTTIME() {
        return PRODUCTTIME;
    }

    public Double getMAXLAT() {
        return MAXLAT;
    }

    public Double getMAXLON() {
        return MAXLON;
    }

    public Double getMINLAT() {
        return MINLAT;
    }

    public Double getMINLON() {
        return MINLON;
    }
}
