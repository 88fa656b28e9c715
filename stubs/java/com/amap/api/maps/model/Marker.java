/** Stand-in for an AMap marker: a copy of its options when added, plus the state set on it; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import java.util.List;

public class Marker {
    public final LatLng position;
    public final BitmapDescriptor icon;
    public final float anchorU, anchorV, zIndex;
    public boolean infoWindowEnable;
    public Animation animation;
    private final List<Marker> owner;
    private String title;
    private Object object;
    private boolean visible = true, clickable = true;

    public Marker(List<Marker> owner, MarkerOptions o) {
        this.owner = owner;
        position = o.position;
        icon = o.icon;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        zIndex = o.zIndex;
        infoWindowEnable = o.infoWindowEnable;
    }

    public void remove() { owner.remove(this); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public void setInfoWindowEnable(boolean enable) { infoWindowEnable = enable; }
    public void setAnimation(Animation animation) { this.animation = animation; }
    /**
     * Does nothing here, so the animation never plays and its listener is never called, unlike
     * AMap, which plays the animation set on the marker.
     */
    public void startAnimation() {}
}
