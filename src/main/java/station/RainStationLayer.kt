/*
 * Clusters the rain stations on the map and keeps one marker per cluster. The constructor
 * registers for camera events and starts a first pass, and each finished camera move repeats it.
 * Screen points are read on the main thread, grouped on workThread, drawn into icons on
 * loadThread, and then handed back to the main thread, where the old markers are replaced.
 */
package station

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.LruCache
import cn.com.cynovo.henanmeteor.bean.map.StationItem
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions

/**
 * The rain stations on the map, gathered into clusters: stations closer than clusterSize pixels on
 * screen share one marker (the count and the largest value); a lone station shows its value (and
 * its name with showName). Clusters are worked out on workThread and their icons drawn on
 * loadThread; they are made again after each camera move.
 */
class RainStationLayer(
    private val map: AMap,
    private val items: List<StationItem>,
    private val clusterSize: Int,
    private val context: Context,
    private val showName: Boolean
) : AMap.OnCameraChangeListener {
    @Volatile var released = false
    val markers = ArrayList<Marker>()
    /**
     * Icons are cached by cluster kind and text, so clusters with the same label reuse one bitmap;
     * at most 80 are kept.
     */
    val bitmapCache = LruCache<String, Bitmap>(80)
    val workThread = HandlerThread("station-cluster").apply { start() }
    val loadThread = HandlerThread("station-icon").apply { start() }
    val workHandler = Handler(workThread.looper)
    private val loadHandler = Handler(loadThread.looper)
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        map.addOnCameraChangeListener(this)
        assignClusters()
    }

    class Cluster(val items: MutableList<StationItem>) {
        val title: String
            get() = if (items.size == 1) "${items[0].name} ${items[0].value}"
            else "${items.size}站 最大${maxValue()}"

        val label: String get() = if (items.size == 1) items[0].value else "${items.size}"

        /**
         * Values that do not parse as numbers are ignored, and with none numeric the result is
         * "-"; e.g. values 2.5, x, 7 give 7.0.
         */
        fun maxValue(): String =
            items.mapNotNull { it.value.toDoubleOrNull() }.maxOrNull()?.toString() ?: "-"
    }

    override fun onCameraChange(position: CameraPosition) {
    }

    override fun onCameraChangeFinish(position: CameraPosition) {
        assignClusters()
    }

    private fun assignClusters() {
        if (released) return
        // The projection is read on the main thread, the grouping is done on workThread.
        val projection = map.projection
        // Screen points are computed before leaving the main thread, in the same order as items,
        // so group can pair them by index.
        val points = items.map { projection.toScreenLocation(it.position) }
        // Dropping queued grouping work means only the latest camera position is grouped when
        // moves come quickly.
        workHandler.removeCallbacksAndMessages(null)
        workHandler.post {
            val clusters = group(points.map { intArrayOf(it.x, it.y) }, items, clusterSize)
            loadHandler.post {
                val icons = clusters.map { icon(it) }
                mainHandler.post { show(clusters, icons) }
            }
        }
    }

    private fun show(clusters: List<Cluster>, icons: List<Bitmap>) {
        if (released) return
        synchronized(this) {
            // All previous markers are removed first, so markers then holds exactly this pass's
            // clusters.
            for (marker in markers) marker.remove()
            markers.clear()
            clusters.forEachIndexed { i, cluster ->
                val marker = map.addMarker(
                    MarkerOptions().position(cluster.items[0].position)
                        .icon(BitmapDescriptorFactory.fromBitmap(icons[i])).anchor(0.5f, 0.5f)
                )
                marker.title = cluster.title
                // The cluster is attached to its marker, so code holding the marker can reach the
                // cluster's stations.
                marker.`object` = cluster
                markers.add(marker)
            }
        }
    }

    private fun icon(cluster: Cluster): Bitmap {
        val text = if (showName && cluster.items.size == 1) "${cluster.items[0].name} ${cluster.label}" else cluster.label
        val multiple = cluster.items.size > 1
        // The key joins the kind and the text; e.g. a three-station cluster gives "true:3", and a
        // lone station with value 1.2 gives "false:1.2", or "false:name 1.2" when showName is set.
        val key = "$multiple:$text"
        bitmapCache.get(key)?.let { return it }
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 12 * density
        // The width is the text width plus 4dp of padding on each side; e.g. at density 2 a 30px
        // text gives 30 + 16 = 46px wide and 36px tall.
        val width = (paint.measureText(text) + 8 * density).toInt().coerceAtLeast(1)
        val height = (18 * density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        paint.color = if (multiple) Color.rgb(51, 129, 255) else Color.WHITE
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), height / 2f, height / 2f, paint)
        paint.color = if (multiple) Color.WHITE else Color.rgb(51, 51, 51)
        canvas.drawText(text, 4 * density, height - 5 * density, paint)
        bitmapCache.put(key, bitmap)
        return bitmap
    }

    companion object {
        /** Stations whose screen points fall within size pixels of a cluster's first station join it. */
        @JvmStatic
        fun group(points: List<IntArray>, items: List<StationItem>, size: Int): List<Cluster> {
            val clusters = ArrayList<Cluster>()
            val origins = ArrayList<IntArray>()
            points.forEachIndexed { i, p ->
                val at = origins.indexOfFirst { Math.abs(it[0] - p[0]) < size && Math.abs(it[1] - p[1]) < size }
                if (at >= 0) clusters[at].items.add(items[i])
                else {
                    origins.add(p)
                    clusters.add(Cluster(mutableListOf(items[i])))
                }
            }
            return clusters
        }
    }
}
