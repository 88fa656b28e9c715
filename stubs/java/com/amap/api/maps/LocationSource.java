/** Stand-in for the AMap map's my-location source contract, implemented by the app. */
package com.amap.api.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {}
}
