/** Stand-in for an AMap marker/overlay image: keeps its source (a Bitmap, a drawable resource id, or a View). */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final Object source;

    BitmapDescriptor(Object source) { this.source = source; }
}
