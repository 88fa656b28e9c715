/** Stand-in for an AMap tile overlay: a copy of its options when added; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import java.util.List;

public class TileOverlay {
    public final TileProvider tileProvider;
    public final float zIndex;
    public final boolean memoryCacheEnabled;
    private final List<TileOverlay> owner;
    private boolean visible = true;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions o) {
        this.owner = owner;
        tileProvider = o.tileProvider;
        zIndex = o.zIndex;
        memoryCacheEnabled = o.memoryCacheEnabled;
    }

    public void remove() { owner.remove(this); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
