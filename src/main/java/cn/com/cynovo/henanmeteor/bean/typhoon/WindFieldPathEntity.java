/*
 * Carries one record of plain values, with a getter and setter per field and no checks or logic.
 * The fields cover file details (path, MD5 checksum string, size, a second JSON path), product
 * type and description, and the HAPPENTIME, PREDICTIONTIME and TIMESESSION strings. They also hold
 * a layer number and the start, end, point-count and interval values for longitude and latitude.
 * Every field starts at Java's default (0, 0.0 or null) until its setter runs, and nothing here
 * parses the time strings or verifies the checksum.
 */
package cn.com.cynovo.henanmeteor.bean.typhoon;

public class WindFieldPathEntity {

    /**
     * Primitive int, so an unset ID reads as 0 and cannot be told apart from a real 0.
     */
    private int ID;
    private String HAPPENTIME;
    private String PREDICTIONTIME;
    private String TIMESESSION;
    private String FILEPATH;
    /**
     * Held only as a string; this class never computes it or compares it with the contents at
     * FILEPATH.
     */
    private String FILEMD5CHECKSUM;
    private String PRODUCTTYPE;
    private String PRODUCTDESC;
    /**
     * Nothing links STARTLON, ENDLON, LONNUM and LONINTERVAL, or the LAT fields below; each holds
     * exactly what its setter was given, so whoever fills them must keep them consistent.
     */
    private double STARTLON;
    private double ENDLON;
    private int LONNUM;
    private double LONINTERVAL;
    private double STARTLAT;
    private double ENDLAT;
    private int LATNUM;
    private double LATINTERVAL;
    private int LAYER;
    private String JSONFILEPATH;
    /**
     * An int, so sizes above Integer.MAX_VALUE (about 2.1 GB) cannot be represented here.
     */
    private int FILESIZE;



    /**
     * Getters return the stored value directly; String fields are null if their setter never ran.
     */
    public double getENDLAT() {
        return ENDLAT;
    }

    public double getENDLON() {
        return ENDLON;
    }

    public String getFILEMD5CHECKSUM() {
        return FILEMD5CHECKSUM;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public int getFILESIZE() {
        return FILESIZE;
    }

    public String getHAPPENTIME() {
        return HAPPENTIME;
    }

    public int getID() {
        return ID;
    }

    public String getJSONFILEPATH() {
        return JSONFILEPATH;
    }

    public double getLATINTERVAL() {
        return LATINTERVAL;
    }

    public int getLATNUM() {
        return LATNUM;
    }

    public int getLAYER() {
        return LAYER;
    }

    public double getLONINTERVAL() {
        return LONINTERVAL;
    }

    public int getLONNUM() {
        return LONNUM;
    }

    public String getPREDICTIONTIME() {
        return PREDICTIONTIME;
    }

    public String getPRODUCTDESC() {
        return PRODUCTDESC;
    }

    public String getPRODUCTTYPE() {
        return PRODUCTTYPE;
    }

    public double getSTARTLAT() {
        return STARTLAT;
    }

    public double getSTARTLON() {
        return STARTLON;
    }

    public String getTIMESESSION() {
        return TIMESESSION;
    }


    /**
     * Setters store the argument as given, with no range, null or format check, so a negative
     * count or interval is kept as is.
     */
    public void setENDLAT(double ENDLAT) {
        this.ENDLAT = ENDLAT;
    }

    public void setENDLON(double ENDLON) {
        this.ENDLON = ENDLON;
    }

    public void setFILEMD5CHECKSUM(String FILEMD5CHECKSUM) {
        this.FILEMD5CHECKSUM = FILEMD5CHECKSUM;
    }

    public void setFILEPATH(String FILEPATH) {
        this.FILEPATH = FILEPATH;
    }

    public void setFILESIZE(int FILESIZE) {
        this.FILESIZE = FILESIZE;
    }

    public void setHAPPENTIME(String HAPPENTIME) {
        this.HAPPENTIME = HAPPENTIME;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setJSONFILEPATH(String JSONFILEPATH) {
        this.JSONFILEPATH = JSONFILEPATH;
    }

    public void setLATINTERVAL(double LATINTERVAL) {
        this.LATINTERVAL = LATINTERVAL;
    }

    public void setLATNUM(int LATNUM) {
        this.LATNUM = LATNUM;
    }

    public void setLAYER(int LAYER) {
        this.LAYER = LAYER;
    }

    public void setLONINTERVAL(double LONINTERVAL) {
        this.LONINTERVAL = LONINTERVAL;
    }

    public void setLONNUM(int LONNUM) {
        this.LONNUM = LONNUM;
    }

    public void setPREDICTIONTIME(String PREDICTIONTIME) {
        this.PREDICTIONTIME = PREDICTIONTIME;
    }

    public void setPRODUCTDESC(String PRODUCTDESC) {
        this.PRODUCTDESC = PRODUCTDESC;
    }

    public void setPRODUCTTYPE(String PRODUCTTYPE) {
        this.PRODUCTTYPE = PRODUCTTYPE;
    }

    public void setSTARTLAT(double STARTLAT) {
        this.STARTLAT = STARTLAT;
    }

    public void setSTARTLON(double STARTLON) {
        this.STARTLON = STARTLON;
    }

    public void setTIMESESSION(String TIMESESSION) {
        this.TIMESESSION = TIMESESSION;
    }

}
