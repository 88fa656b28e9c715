/** Stand-in for an AMap polygon: a copy of its options when added; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public final float strokeWidth;
    public final int fillColor, strokeColor;
    private final List<Polygon> owner;
    private boolean visible = true;

    public Polygon(List<Polygon> owner, PolygonOptions o) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
        strokeWidth = o.strokeWidth;
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
    }

    public void remove() { owner.remove(this); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
