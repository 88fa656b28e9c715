/** Stand-in for the AMap location SDK's request options: keeps what it is set to. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationMode locationMode;
    public boolean onceLocation;

    public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }

    public void setOnceLocation(boolean once) { onceLocation = once; }

    public enum AMapLocationMode { Hight_Accuracy }
}
