/** Stand-in for AMap tile-overlay options: keeps what it is set to. */
package com.amap.api.maps.model;

public class TileOverlayOptions {
    TileProvider tileProvider;
    float zIndex;
    boolean memoryCacheEnabled;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }
}
