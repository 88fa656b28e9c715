package impending

import cn.com.cynovo.common_base.MapVM
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.model.Tile
import com.amap.api.maps.model.TileProvider
import util.EventLogger

/** Border tiles (province, county, base map) from the map-file server; url holds %d for z, x, y. */
class BorderTileProvider(private val fragment: ImpendingFragment, private val url: String) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        return try {
            Tile(TILE_SIZE, TILE_SIZE, MapVM.fetch(String.format(url, zoom, x, y)))
        } catch (e: Exception) {
            EventLogger.error("tile $zoom/$x/$y: $e")
            TileProvider.NO_TILE
        }
    }

    override fun getTileWidth() = TILE_SIZE

    override fun getTileHeight() = TILE_SIZE

    companion object {
        const val TILE_SIZE = 256
    }
}
