/** Stand-in for an AMap marker rotation: keeps its start and end angles. */
package com.amap.api.maps.model.animation;

public class RotateAnimation extends Animation {
    public final float fromDegrees, toDegrees;

    public RotateAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }
}
