/** Stand-in for the Baidu location SDK's request options: keeps what it is set to. */
package com.baidu.location;

public class LocationClientOption {
    private LocationMode locationMode;
    private boolean onceLocation;
    public boolean needAddress;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean once) { onceLocation = once; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public enum LocationMode { Hight_Accuracy }
}
