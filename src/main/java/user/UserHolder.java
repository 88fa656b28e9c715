package user;

import android.graphics.Color;

import cn.com.cynovo.common_base.R;
import cn.com.cynovo.common_base.bean.UserCommon;

/**
 * The user that the live pages were opened for, and the weather symbols they and the forecast
 * charts show (wind, weather, warning signal and typhoon colours).
 */
public final class UserHolder {

    /** Set by the live pages from their "user_common" argument; null when none was passed. */
    public static UserCommon userCommon;

    /** Beaufort scale: lowest speed (m/s) of levels 1 to 17. */
    private static final float[] BEAUFORT = {0.3f, 1.6f, 3.4f, 5.5f, 8.0f, 10.8f, 13.9f, 17.2f, 20.8f,
            24.5f, 28.5f, 32.7f, 37.0f, 41.5f, 46.2f, 51.0f, 56.1f};

    private UserHolder() {
    }

    /** Beaufort level of a wind speed in m/s; 999 when the speed is missing. */
    public static int getWindLevel(float speed) {
        if (Float.isNaN(speed) || speed < 0 || speed >= 999) return 999;
        int level = 0;
        while (level < BEAUFORT.length && speed >= BEAUFORT[level]) level++;
        return level;
    }

    /** One of 16 compass sectors (0 = north, clockwise) of a direction in degrees; 999 when missing. */
    public static int getWindIconIndex(float direction, float speed) {
        if (getWindLevel(speed) == 999 || Float.isNaN(direction) || direction < 0 || direction > 360) return 999;
        return (int) ((direction + 11.25f) / 22.5f) % 16;
    }

    /** Icon of a wind sector from getWindIconIndex. */
    public static int getWindIconRes(int index) {
        return index == 999 ? R.drawable.wind_dir_none : R.drawable.wind_dir_arrow;
    }

    /** Icon of a weather phenomenon code (0 晴 … 33 雪, 53 霾, 999 none). */
    public static int getWeatherIconRes(float code) {
        switch ((int) code) {
            case 0:
                return R.drawable.weather_sunny;
            case 1:
                return R.drawable.weather_cloudy;
            case 2:
                return R.drawable.weather_overcast;
            case 3: case 4: case 5: case 7: case 8: case 9: case 10: case 11: case 12: case 19:
            case 21: case 22: case 23: case 24: case 25:
                return R.drawable.weather_rain;
            case 6: case 13: case 14: case 15: case 16: case 17: case 26: case 27: case 28: case 33:
                return R.drawable.weather_snow;
            case 18: case 32: case 53:
                return R.drawable.weather_fog;
            case 20: case 29: case 30: case 31:
                return R.drawable.weather_dust;
            default:
                return R.drawable.weather_unknown;
        }
    }

    /** Track colour of a typhoon by its wind level: TD green, TS blue, STS yellow, TY orange, STY magenta, SuperTY red. */
    public static int windPowerColor(int level) {
        if (level <= 7) return Color.parseColor("#00C853");
        if (level <= 9) return Color.parseColor("#2962FF");
        if (level <= 11) return Color.parseColor("#FFD600");
        if (level <= 13) return Color.parseColor("#FF9100");
        if (level <= 15) return Color.parseColor("#D500F9");
        return Color.parseColor("#FF1744");
    }

    public static String formatTemperature(Integer temperature) {
        return temperature == null ? "-" : String.valueOf(temperature);
    }

    /** A number without a trailing ".0"; anything else as text. */
    public static String toDisplayValue(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return value == null ? "" : value.toString();
    }

    /** Code of a warning signal type (its icons are named "code-level.png"). */
    public static String getSignalCode(String type) {
        if (type == null) return "";
        switch (type) {
            case "台风": return "11B01";
            case "暴雨": return "11B03";
            case "暴雪": return "11B04";
            case "寒潮": return "11B05";
            case "大风": return "11B06";
            case "沙尘暴": return "11B07";
            case "高温": return "11B09";
            case "雷电": return "11B14";
            case "冰雹": return "11B15";
            case "霜冻": return "11B16";
            case "大雾": return "11B17";
            case "霾": return "11B19";
            case "雷雨大风": return "11B20";
            case "道路结冰": return "11B21";
            case "干旱": return "11B22";
            case "森林火险": return "11B25";
            default: return type;
        }
    }

    /** Icon name of a warning type chip, selected or not. */
    public static String getIconName(String type, boolean selected) {
        return type + (selected ? "_selected" : "_normal");
    }
}
