/** Stand-in for an AMap map text: a copy of its options when added; remove() takes it off its map's list. */
package com.amap.api.maps.model;

import android.graphics.Typeface;
import java.util.List;

public class Text {
    public final String text;
    public final LatLng position;
    public final int fontSize, fontColor, backgroundColor;
    public final Typeface typeface;
    public final float zIndex;
    public boolean visible = true;
    private final List<Text> owner;

    public Text(List<Text> owner, TextOptions o) {
        this.owner = owner;
        text = o.text;
        position = o.position;
        fontSize = o.fontSize;
        fontColor = o.fontColor;
        backgroundColor = o.backgroundColor;
        typeface = o.typeface;
        zIndex = o.zIndex;
    }

    public void remove() { owner.remove(this); }
    public void setVisible(boolean visible) { this.visible = visible; }
}
