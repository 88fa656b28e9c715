/** Stand-in for the AMap image factory: wraps the source given. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId); }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(bitmap); }

    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(view); }
}
