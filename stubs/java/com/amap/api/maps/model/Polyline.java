/** Stand-in for an AMap polyline: a copy of its options when added; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    public final List<LatLng> points;
    public final float width, zIndex;
    public final int color, dottedLineType;
    public final boolean dottedLine, geodesic;
    private final List<Polyline> owner;

    public Polyline(List<Polyline> owner, PolylineOptions o) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
        width = o.width;
        zIndex = o.zIndex;
        color = o.color;
        dottedLineType = o.dottedLineType;
        dottedLine = o.dottedLine;
        geodesic = o.geodesic;
    }

    public void remove() { owner.remove(this); }
}
