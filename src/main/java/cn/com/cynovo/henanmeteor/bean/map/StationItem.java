package cn.com.cynovo.henanmeteor.bean.map;

import com.amap.api.maps.model.LatLng;

/**
 * One rain station on the map: position, code, shown value and name.
 */
public class StationItem {
    public final LatLng position;
    public final String code;
    public final String value;
    public final String name;

    public StationItem(LatLng position, String code, String value, String name) {
        this.position = position;
        this.code = code;
        this.value = value;
        this.name = name;
    }
}
