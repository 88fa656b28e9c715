/*
 * Describes one image file by its data source, path, size, MD5 checksum string, ID and product
 * time, through plain getters and setters that do no checks or conversion.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

@SuppressWarnings("unused")
public class XRadarImages {

    private String DATASOURCE;
    private String FILEMD5CHECKSUM;
    private String FILEPATH;
    /**
     * Stored as an int, so a size above 2,147,483,647 cannot be held here.
     */
    private int FILESIZE;
    private int ID;
    /**
     * Kept as the raw string; no date parsing happens in this class.
     */
    private String PRODUCTTIME;

    public String getDATASOURCE() {
        return DATASOURCE;
    }

    public void setDATASOURCE(String DATASOURCE) {
        this.DATASOURCE = DATASOURCE;
    }

    public String getFILEMD5CHECKSUM() {
        return FILEMD5CHECKSUM;
    }

    public void setFILEMD5CHECKSUM(String FILEMD5CHECKSUM) {
        this.FILEMD5CHECKSUM = FILEMD5CHECKSUM;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public void setFILEPATH(String FILEPATH) {
        this.FILEPATH = FILEPATH;
    }

    public int getFILESIZE() {
        return FILESIZE;
    }

    public void setFILESIZE(int FILESIZE) {
        this.FILESIZE = FILESIZE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPRODUCTTIME() {
        return PRODUCTTIME;
    }

    public void setPRODUCTTIME(String PRODUCTTIME) {
        this.PRODUCTTIME = PRODUCTTIME;
    }
}
