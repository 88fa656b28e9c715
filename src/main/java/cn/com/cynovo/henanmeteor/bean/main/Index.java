/*
 * Holds eleven description strings named for indices such as cold, two comfort entries, dressing,
 * forest fire, heatstroke, mildew, morning exercise, next-day morning exercise, outing and UV.
 * Each is a plain string with a getter and setter, and none of them does any check or conversion.
 */
package cn.com.cynovo.henanmeteor.bean.main;

@SuppressWarnings("unused")
public class Index {

    /**
     * Every field in this class is null until set, so code that shows these texts must handle
     * null.
     */
    private String COLDINDICES_DESC;
    /**
     * COMFORT1_DESC and COMFORT2_DESC are separate fields, each with its own getter and setter.
     */
    private String COMFORT1_DESC;
    private String COMFORT2_DESC;
    private String DRESSINGINDICES_DESC;
    private String FORESTFIRE_DESC;
    private String HEATSTROKEINDICES_DESC;
    private String MILDEWINDICES_DESC;
    private String MORNINGEXERCISE_DESC;
    private String NEXTDAYMORNINGEXERCISE_DESC;
    private String OUTINGINDICES_DESC;
    private String UVINDICES_DESC;

    public String getCOLDINDICES_DESC() {
        return COLDINDICES_DESC;
    }

    public void setCOLDINDICES_DESC(String COLDINDICES_DESC) {
        this.COLDINDICES_DESC = COLDINDICES_DESC;
    }

    public String getCOMFORT1_DESC() {
        return COMFORT1_DESC;
    }

    public void setCOMFORT1_DESC(String COMFORT1_DESC) {
        this.COMFORT1_DESC = COMFORT1_DESC;
    }

    public String getCOMFORT2_DESC() {
        return COMFORT2_DESC;
    }

    public void setCOMFORT2_DESC(String COMFORT2_DESC) {
        this.COMFORT2_DESC = COMFORT2_DESC;
    }

    public String getDRESSINGINDICES_DESC() {
        return DRESSINGINDICES_DESC;
    }

    public void setDRESSINGINDICES_DESC(String DRESSINGINDICES_DESC) {
        this.DRESSINGINDICES_DESC = DRESSINGINDICES_DESC;
    }

    public String getFORESTFIRE_DESC() {
        return FORESTFIRE_DESC;
    }

    public void setFORESTFIRE_DESC(String FORESTFIRE_DESC) {
        this.FORESTFIRE_DESC = FORESTFIRE_DESC;
    }

    public String getHEATSTROKEINDICES_DESC() {
        return HEATSTROKEINDICES_DESC;
    }

    public void setHEATSTROKEINDICES_DESC(String HEATSTROKEINDICES_DESC) {
        this.HEATSTROKEINDICES_DESC = HEATSTROKEINDICES_DESC;
    }

    public String getMILDEWINDICES_DESC() {
        return MILDEWINDICES_DESC;
    }

    public void setMILDEWINDICES_DESC(String MILDEWINDICES_DESC) {
        this.MILDEWINDICES_DESC = MILDEWINDICES_DESC;
    }

    public String getMORNINGEXERCISE_DESC() {
        return MORNINGEXERCISE_DESC;
    }

    public void setMORNINGEXERCISE_DESC(String MORNINGEXERCISE_DESC) {
        this.MORNINGEXERCISE_DESC = MORNINGEXERCISE_DESC;
    }

    public String getNEXTDAYMORNINGEXERCISE_DESC() {
        return NEXTDAYMORNINGEXERCISE_DESC;
    }

    public void setNEXTDAYMORNINGEXERCISE_DESC(String NEXTDAYMORNINGEXERCISE_DESC) {
        this.NEXTDAYMORNINGEXERCISE_DESC = NEXTDAYMORNINGEXERCISE_DESC;
    }

    public String getOUTINGINDICES_DESC() {
        return OUTINGINDICES_DESC;
    }

    public void setOUTINGINDICES_DESC(String OUTINGINDICES_DESC) {
        this.OUTINGINDICES_DESC = OUTINGINDICES_DESC;
    }

    public String getUVINDICES_DESC() {
        return UVINDICES_DESC;
    }

    public void setUVINDICES_DESC(String UVINDICES_DESC) {
        this.UVINDICES_DESC = UVINDICES_DESC;
    }
}
