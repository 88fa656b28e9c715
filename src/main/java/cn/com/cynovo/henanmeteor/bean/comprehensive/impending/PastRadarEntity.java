/*
 * Holds one past radar product record as plain mutable fields: the product file's path, size and
 * checksum, a latitude/longitude bounding box, the station's position and height, elevation angle,
 * resolution, peak reflectivity, product time and text descriptions. Each getter returns its field
 * as stored, and each setter overwrites it without checks. No constructor is declared, so a new
 * instance starts with numeric fields at 0 and String and Object fields at null until a setter
 * runs.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.impending;

public class PastRadarEntity {

    private double ELEVATIONANGLE;
    /**
     * The checksum text is only stored here; nothing in this class computes it or compares it with
     * the file at FILEPATH.
     */
    private String FILEMD5CHECKSUM;
    private String FILEPATH;
    /**
     * Kept as float, unlike the double coordinates, so both its getter and its setter use float.
     */
    private float FILESIZE;
    private int ID;
    /**
     * MINLAT/MINLON and MAXLAT/MAXLON form a bounding box; the setters do not check that each
     * minimum is below its maximum.
     */
    private double MAXLAT;
    private double MAXLON;
    private int MAXREFLECTIVITY;
    private double MINLAT;
    private double MINLON;
    private String OPERATIONALMODE;
    private String PRODUCTDESC;
    /**
     * Stored as an unparsed String, so any ordering or comparison by time is left to callers.
     */
    private String PRODUCTTIME;
    private int RADARSTATIONHEIGHT;
    private double RADARSTATIONLAT;
    private double RADARSTATIONLON;
    /**
     * Declared as Object, so any value can be set; callers reading it through getRANGE_ must cast
     * to the type they expect.
     */
    private Object RANGE_;
    private double RESOLUTION;
    private String TYPEDESC;

    public double getELEVATIONANGLE() {
        return ELEVATIONANGLE;
    }

    public String getFILEMD5CHECKSUM() {
        return FILEMD5CHECKSUM;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public float getFILESIZE() {
        return FILESIZE;
    }

    public int getID() {
        return ID;
    }

    public double getMAXLAT() {
        return MAXLAT;
    }

    public double getMAXLON() {
        return MAXLON;
    }

    public int getMAXREFLECTIVITY() {
        return MAXREFLECTIVITY;
    }

    public double getMINLAT() {
        return MINLAT;
    }

    public double getMINLON() {
        return MINLON;
    }

    public String getOPERATIONALMODE() {
        return OPERATIONALMODE;
    }

    public String getPRODUCTDESC() {
        return PRODUCTDESC;
    }

    public String getPRODUCTTIME() {
        return PRODUCTTIME;
    }

    public int getRADARSTATIONHEIGHT() {
        return RADARSTATIONHEIGHT;
    }

    public double getRADARSTATIONLAT() {
        return RADARSTATIONLAT;
    }

    public double getRADARSTATIONLON() {
        return RADARSTATIONLON;
    }

    public Object getRANGE_() {
        return RANGE_;
    }

    public double getRESOLUTION() {
        return RESOLUTION;
    }

    public String getTYPEDESC() {
        return TYPEDESC;
    }

    public void setELEVATIONANGLE(double ELEVATIONANGLE) {
        this.ELEVATIONANGLE = ELEVATIONANGLE;
    }

    public void setFILEMD5CHECKSUM(String FILEMD5CHECKSUM) {
        this.FILEMD5CHECKSUM = FILEMD5CHECKSUM;
    }

    public void setFILEPATH(String FILEPATH) {
        this.FILEPATH = FILEPATH;
    }

    public void setFILESIZE(float FILESIZE) {
        this.FILESIZE = FILESIZE;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setMAXLAT(double MAXLAT) {
        this.MAXLAT = MAXLAT;
    }

    public void setMAXLON(double MAXLON) {
        this.MAXLON = MAXLON;
    }

    public void setMAXREFLECTIVITY(int MAXREFLECTIVITY) {
        this.MAXREFLECTIVITY = MAXREFLECTIVITY;
    }

    public void setMINLAT(double MINLAT) {
        this.MINLAT = MINLAT;
    }

    public void setMINLON(double MINLON) {
        this.MINLON = MINLON;
    }

    public void setOPERATIONALMODE(String OPERATIONALMODE) {
        this.OPERATIONALMODE = OPERATIONALMODE;
    }

    public void setPRODUCTDESC(String PRODUCTDESC) {
        this.PRODUCTDESC = PRODUCTDESC;
    }

    public void setPRODUCTTIME(String PRODUCTTIME) {
        this.PRODUCTTIME = PRODUCTTIME;
    }

    public void setRADARSTATIONHEIGHT(int RADARSTATIONHEIGHT) {
        this.RADARSTATIONHEIGHT = RADARSTATIONHEIGHT;
    }

    public void setRADARSTATIONLAT(double RADARSTATIONLAT) {
        this.RADARSTATIONLAT = RADARSTATIONLAT;
    }

    public void setRADARSTATIONLON(double RADARSTATIONLON) {
        this.RADARSTATIONLON = RADARSTATIONLON;
    }

    /**
     * Stores the reference as given, so later changes to a mutable object passed in show through
     * getRANGE_.
     */
    public void setRANGE_(Object RANGE_) {
        this.RANGE_ = RANGE_;
    }

    public void setRESOLUTION(double RESOLUTION) {
        this.RESOLUTION = RESOLUTION;
    }

    public void setTYPEDESC(String TYPEDESC) {
        this.TYPEDESC = TYPEDESC;
    }
}
