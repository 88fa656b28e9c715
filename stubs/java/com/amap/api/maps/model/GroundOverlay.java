/** Stand-in for an AMap ground overlay: a copy of its options when added, with a replaceable image and bounds; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import java.util.List;

public class GroundOverlay {
    public LatLngBounds bounds;
    public final float transparency, zIndex;
    public BitmapDescriptor image;
    private final List<GroundOverlay> owner;
    private boolean visible = true;

    public GroundOverlay(List<GroundOverlay> owner, GroundOverlayOptions o) {
        this.owner = owner;
        bounds = o.bounds;
        transparency = o.transparency;
        zIndex = o.zIndex;
        image = o.image;
    }

    public void remove() { owner.remove(this); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setImage(BitmapDescriptor image) { this.image = image; }
    public void setPositionFromBounds(LatLngBounds bounds) { this.bounds = bounds; }
}
