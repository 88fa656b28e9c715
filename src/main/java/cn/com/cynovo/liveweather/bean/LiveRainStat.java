/*
 * Carries one city-level rain summary: per-range station counts and city counts held as strings,
 * plus the city name and the start and end times of the summation. setupCompareValue turns the
 * four city counts into the inherited firstValue to fourthValue numbers. Every CITYCOUNT setter
 * must therefore have run with a numeric string before it is called.
 */
package cn.com.cynovo.liveweather.bean;

public class LiveRainStat extends LiveStatComparable {
    private String CITYCOUNT100_250;

    private String CITYCOUNT250_MAX;

    private String CITYCOUNT25_50;

    private String CITYCOUNT50_100;

    private String CITYNAME;

    /**
     * Counts without the CITY prefix are only stored and returned; setupCompareValue does not read
     * them.
     */
    private String COUNT100_250;

    private String COUNT250_MAX;

    private String COUNT25_50;

    private String COUNT50_100;

    private String RAIN_SUM_BEGStringIME;

    private String RAIN_SUM_ENDTIME;

    public String getCITYCOUNT100_250() {
        return this.CITYCOUNT100_250;
    }

    public String getCITYCOUNT250_MAX() {
        return this.CITYCOUNT250_MAX;
    }

    public String getCITYCOUNT25_50() {
        return this.CITYCOUNT25_50;
    }

    public String getCITYCOUNT50_100() {
        return this.CITYCOUNT50_100;
    }

    public String getCITYNAME() {
        return this.CITYNAME;
    }

    public String getCOUNT100_250() {
        return this.COUNT100_250;
    }

    public String getCOUNT250_MAX() {
        return this.COUNT250_MAX;
    }

    public String getCOUNT25_50() {
        return this.COUNT25_50;
    }

    public String getCOUNT50_100() {
        return this.COUNT50_100;
    }

    public String getRAIN_SUM_BEGStringIME() {
        return this.RAIN_SUM_BEGStringIME;
    }

    public String getRAIN_SUM_ENDTIME() {
        return this.RAIN_SUM_ENDTIME;
    }

    public void setCITYCOUNT100_250(String paramString) {
        this.CITYCOUNT100_250 = paramString;
    }

    public void setCITYCOUNT250_MAX(String paramString) {
        this.CITYCOUNT250_MAX = paramString;
    }

    public void setCITYCOUNT25_50(String paramString) {
        this.CITYCOUNT25_50 = paramString;
    }

    public void setCITYCOUNT50_100(String paramString) {
        this.CITYCOUNT50_100 = paramString;
    }

    public void setCITYNAME(String paramString) {
        this.CITYNAME = paramString;
    }

    public void setCOUNT100_250(String paramString) {
        this.COUNT100_250 = paramString;
    }

    public void setCOUNT250_MAX(String paramString) {
        this.COUNT250_MAX = paramString;
    }

    public void setCOUNT25_50(String paramString) {
        this.COUNT25_50 = paramString;
    }

    public void setCOUNT50_100(String paramString) {
        this.COUNT50_100 = paramString;
    }

    public void setRAIN_SUM_BEGStringIME(String paramString) {
        this.RAIN_SUM_BEGStringIME = paramString;
    }

    public void setRAIN_SUM_ENDTIME(String paramString) {
        this.RAIN_SUM_ENDTIME = paramString;
    }

    /**
     * Parses each city count with Double.parseDouble in range order from 25_50 up to 250_MAX, so
     * "12" becomes 12.0 in firstValue. A null string throws NullPointerException and a non-numeric
     * one throws NumberFormatException; any field assigned before the failing parse keeps its new
     * value.
     */
    public void setupCompareValue() {
        this.firstValue = Double.parseDouble(this.CITYCOUNT25_50);
        this.secondValue = Double.parseDouble(this.CITYCOUNT50_100);
        this.thirdValue = Double.parseDouble(this.CITYCOUNT100_250);
        // Later setter calls do not refresh these four numbers; call setupCompareValue again after
        // changing any city count.
        this.fourthValue = Double.parseDouble(this.CITYCOUNT250_MAX);
    }
}
