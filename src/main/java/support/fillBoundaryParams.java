package support;

import com.amap.api.maps.model.LatLng;

/** Out-parameter of MapVM.loadCityBounds/loadCountyBounds: the area's southwest and northeast corners. */
public class fillBoundaryParams {
    public LatLng[] bounds;
}
