/** Stand-in for PhotoView (not served here): told where the image lies on screen after each zoom or pan. */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
