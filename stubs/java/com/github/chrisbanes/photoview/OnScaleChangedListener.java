/** Stand-in for PhotoView (not served here): told of each pinch step, with its factor and focus point. */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
