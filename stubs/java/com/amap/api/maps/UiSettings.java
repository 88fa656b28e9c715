/** Stand-in for the AMap map's control settings: keeps what it is set to. */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true, rotateGesturesEnabled = true, myLocationButtonEnabled;
    public boolean tiltGesturesEnabled = true;
    public int logoBottomMargin;

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    /**
     * Only stores the margin; AMap moves its logo by it.
     */
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
