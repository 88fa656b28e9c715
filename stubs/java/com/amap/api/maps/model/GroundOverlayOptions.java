/** Stand-in for AMap ground-overlay options: keeps what it is set to. */
package com.amap.api.maps.model;

/**
 * Of AMap's getters only getZIndex is here; GroundOverlay reads the fields directly.
 */
public class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLngBounds bounds;
    float transparency, zIndex;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() { return zIndex; }
}
