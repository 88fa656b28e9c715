/** Stand-in for the AMap location SDK's fix: a plain android Location (tests build one for AMapLocationClient.testLocation). */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) { super(provider); }
}
