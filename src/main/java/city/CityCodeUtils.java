package city;

import java.util.HashMap;

/** Codes the weather queries take: station collections, satellite types and radar sites. */
public final class CityCodeUtils {

    /** Single-site radars of the pro radar page, for site codes 3 to 11 in tab order. */
    private static final String[][] RADARS = {
            {"郑州", "Z9371"}, {"洛阳", "Z9379"}, {"商丘", "Z9370"}, {"南阳", "Z9377"}, {"驻马店", "Z9396"},
            {"信阳", "Z9376"}, {"三门峡", "Z9398"}, {"濮阳", "Z9393"}, {"平顶山", "Z9375"}};

    private CityCodeUtils() {
    }

    /** The parts joined without separator; null parts count as "". */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }

    /** The station collection of a station group: 2 is the national (county) stations, the rest all stations. */
    public static String getCityCode(int stationGroup) {
        return stationGroup == 2 ? "henan_county" : "henan_all";
    }

    /** A request body map holding one entry; callers add the rest. */
    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Satellite image type: 1-3 FY-2 infrared, visible, water vapour; 4-6 the same for FY-4A. */
    public static String getTypeCode(int index) {
        String satellite = index >= 4 ? "fy4a" : "fy2g";
        String[] channels = {"ir1", "vis", "wv"};
        return satellite + "_hdf_s_" + channels[(Math.max(index, 1) - 1) % 3] + "_p2_tom";
    }

    /** Radar image type of site code 3-11 (other codes: the first site). */
    public static String radarCode(int siteCode) {
        return RADARS[radarIndex(siteCode)][1] + "_RADDATA_P";
    }

    public static String getCityName(int siteCode) {
        return RADARS[radarIndex(siteCode)][0];
    }

    private static int radarIndex(int siteCode) {
        int i = siteCode - 3;
        return i >= 0 && i < RADARS.length ? i : 0;
    }
}
