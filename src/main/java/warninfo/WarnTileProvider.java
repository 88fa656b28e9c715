/*
 * Each tile's URL is built from zoom, x and y and looked up in the fragment's tileCache. Only on a
 * miss is it fetched through MapVM, and the result is then cached.
 */
package warninfo;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.io.IOException;
import java.util.Locale;

import util.EventLogger;

/** Henan's border tiles (256 px, Mercator z/x/y) for province users, kept in the page's tile cache. */
public class WarnTileProvider implements TileProvider {
    public static final String TILE_URL =
            "http://203.0.113.10:10003/Files/MapFile/HW/henan_line/lanhui/bianjie/Mercator/%d/%d/%d.png";

    public final WarnsInfoFragment fragment;

    public WarnTileProvider(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public Tile getTile(int x, int y, int zoom) {
        // Locale.US keeps the digits ASCII whatever the device locale, and the path takes zoom
        // first, then x and y.
        String url = String.format(Locale.US, TILE_URL, zoom, x, y);
        byte[] data = (byte[]) fragment.tileCache.get(url);
        if (data == null) {
            try {
                data = MapVM.fetch(url);
            } catch (IOException e) {
                EventLogger.error("tile " + url + ": " + e);
                // A failed fetch is logged but not cached, so a later request for the same tile
                // tries the network again.
                return NO_TILE;
            }
            fragment.tileCache.put(url, data);
        }
        return new Tile(256, 256, data);
    }

    public int getTileWidth() {
        return 256;
    }

    public int getTileHeight() {
        return 256;
    }
}
