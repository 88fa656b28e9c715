package cn.com.cynovo.liveweather.ui.lite;

/** One lightning record (Thunder.GetThunderListByParameters): time, place, type (CG/IC) and intensity in kA. */
public class FJPublic {
    public String OBSERVTIME;
    public double LATITUDE;
    public double LONGITUDE;
    public double INTENSION;
    public String CGIC;
    public String CITY;
    public String COUNTY;
}
