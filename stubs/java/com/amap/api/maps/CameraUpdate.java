/** Stand-in for an AMap camera move: a target and zoom, or bounds fitted (Web Mercator, 256 px tiles) into the view less padding. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current, int width, int height) {
        if (bounds == null) return new CameraPosition(target, zoom);
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double top = Projection.y(ne.latitude, 256), bottom = Projection.y(sw.latitude, 256);
        double spanX = Projection.x(ne.longitude, 256) - Projection.x(sw.longitude, 256);
        LatLng center = new LatLng(Projection.latitude((top + bottom) / 2, 256), (sw.longitude + ne.longitude) / 2);
        float z = current.zoom;
        int w = width - 2 * padding, h = height - 2 * padding;
        if (w > 0 && h > 0) {
            double scale = Math.min(w / Math.max(spanX, 1e-9), h / Math.max(bottom - top, 1e-9));
            z = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
        }
        return new CameraPosition(center, z);
    }
}
