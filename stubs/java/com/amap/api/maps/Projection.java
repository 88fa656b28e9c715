/** Stand-in for the AMap screen projection: Web Mercator (256 px tiles) around the camera target at the view's centre. */
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Ignores the camera's bearing and tilt, unlike AMap, whose projection follows a rotated or
     * tilted map.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double dx = x(latLng.longitude, scale) - x(camera.target.longitude, scale);
        double dy = y(latLng.latitude, scale) - y(camera.target.latitude, scale);
        return new Point((int) Math.round(dx + width / 2.0), (int) Math.round(dy + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double px = x(camera.target.longitude, scale) + point.x - width / 2.0;
        double py = y(camera.target.latitude, scale) + point.y - height / 2.0;
        return new LatLng(latitude(py, scale), px / scale * 360 - 180);
    }

    static double x(double longitude, double scale) { return (longitude + 180) / 360 * scale; }

    static double y(double latitude, double scale) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    static double latitude(double y, double scale) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))); }
}
