/** Stand-in for PhotoView (not served here): told of each drag step of the image, in pixels. */
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
