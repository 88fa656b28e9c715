package model;

/**
 * The live elements and their time windows. The ordinals are fixed: the view models and rank beans
 * switch on them (rain 0-7, temperature 8-10, wind 11-14, visibility 15-17, humidity 18-20, air
 * pressure 21-23). typeCode names the product whose latest time the lists start from; areaCode is
 * the area of the text summary and of that time, set from the chosen city (setProvinceCode).
 */
public enum ElementType {
    RAIN_DAY("LIVE_RAIN"), RAIN_1("LIVE_RAIN"), RAIN_3("LIVE_RAIN"), RAIN_6("LIVE_RAIN"),
    RAIN_12("LIVE_RAIN"), RAIN_24("LIVE_RAIN"), RAIN_48("LIVE_RAIN"), RAIN_72("LIVE_RAIN"),
    TEMP_0("LIVE_TEMP"), TEMP_MIN_24("LIVE_TEMP"), TEMP_MAX_24("LIVE_TEMP"),
    WIND_0("LIVE_WIND"), WIND_EXMAX_1("LIVE_WIND"), WIND_2_MIN("LIVE_WIND"), WIND_EXMAX_24("LIVE_WIND"),
    VIS_HOUR("LIVE_VIS"), VIS_MIN_1("LIVE_VIS"), VIS_MIN_24("LIVE_VIS"),
    HUMIDITY_0("LIVE_RH"), HUMIDITY_MIN_1("LIVE_RH"), HUMIDITY_MIN_24("LIVE_RH"),
    AIR_PRESSURE_HOUR("LIVE_AP"), AIR_PRESSURE_MAX_24("LIVE_AP"), AIR_PRESSURE_MIN_24("LIVE_AP");

    /** The province: the area when the whole province is chosen. */
    public static final String PROVINCE_CODE = "410000";

    public final String typeCode;
    public String areaCode = PROVINCE_CODE;

    ElementType(String typeCode) {
        this.typeCode = typeCode;
    }

    /** The chosen area's code; "" (the whole province) means the province. */
    public void setProvinceCode(String code) {
        areaCode = code == null || code.isEmpty() ? PROVINCE_CODE : code;
    }
}
