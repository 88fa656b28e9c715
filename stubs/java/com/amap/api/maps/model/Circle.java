/** Stand-in for an AMap circle: a copy of its options when added; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    public final LatLng center;
    public final double radius;
    public final int fillColor, strokeColor;
    public final float strokeWidth;
    private final List<Circle> owner;

    public Circle(List<Circle> owner, CircleOptions o) {
        this.owner = owner;
        center = o.center;
        radius = o.radius;
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void remove() { owner.remove(this); }
}
