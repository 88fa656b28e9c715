/*
 * Routes each view-model update of the nowcast map to the fragment, with n selecting the case: GIF
 * sharing progress, results and failure, the point-forecast bottom sheet, danger markers, county
 * warning fills, the rain overlay, the station layer and radar frames. County warnings need both
 * the warning list and the county boundaries; cases 3 and 4 each draw when the other's data is
 * already present. Radar frames pass from the frame list (case 7) to the loaded frames (case 8),
 * which lead to playback, sharing or a single shown frame. Values arrive untyped and are cast per
 * case, and a value of the wrong type ends most cases early.
 */
package impending

import android.graphics.Bitmap
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cynovo.common_base.MapVM
import cn.com.cynovo.common_base.bean.GeoBoundary
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.adapter.WarnAdapter
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.databinding.ImpendingChartDialogBinding
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import density.DensityUtils
import listener.DismissClickListener
import toast.ToastUtil
import java.io.File

/**
 * The nowcast map's answers to its view models' data. n: 0 GIF failed, 1 point forecast,
 * 2 danger weather, 3 county warnings, 4 county boundaries, 5 rain scatter image, 6 stations,
 * 7 frame list, 8 loaded frames, 9 GIF made, 10 GIF progress.
 */
class ImpendingDataObserver(private val fragment: ImpendingFragment, private val n: Int) : Observer<Any?> {

    /**
     * The list casts check only that the value is a List, not the type of its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val f = fragment
        when (n) {
            0 -> {
                f.shareDialog?.dialog?.dismiss()
                ToastUtil.show("动画生成失败", 1)
            }
            1 -> showPointForecast(value as? List<JsonObject> ?: return)
            2 -> {
                // Old danger markers are cleared before the switch is checked, so turning danger
                // weather off empties the map on the next update.
                f.clearMarkers(f.locateMarkerList)
                if (!DensityUtils.dangerEnabled) return
                for (row in value as? List<JsonObject> ?: return) {
                    // Rows with a missing or non-numeric LAT or LON are skipped; a missing LEVEL
                    // counts as 0.
                    val lat = number(row, "LAT") ?: continue
                    val lon = number(row, "LON") ?: continue
                    f.addDangerMarker(LatLng(lat, lon), number(row, "LEVEL")?.toInt() ?: 0)
                }
            }
            3 -> {
                val warns = value as? List<Warn> ?: return
                // Progress completes even when county warnings are switched off.
                f.viewModel.stationProgress.set(1.0f)
                if (!DensityUtils.countyWarnEnabled) return
                // The adapter and its horizontal layout are made once and reused by later updates.
                if (f.warnAdapter == null) {
                    f.warnAdapter = WarnAdapter(R.layout.item_warn, ArrayList())
                    f.binding.warnList.layoutManager = LinearLayoutManager(f.mContext, LinearLayoutManager.HORIZONTAL, false)
                    f.binding.warnList.adapter = f.warnAdapter
                }
                f.warnAdapter!!.setList(warns)
                f.binding.warnLayout.alpha = 1f
                f.viewModel.loadingThunder.set(warns.isNotEmpty())
                val boundary = f.viewModel.mapVM.areaLevelLiveData.value
                // Without boundaries, they are requested from the map view model; case 4 draws the
                // warnings when it receives a boundary while statusData holds warnings.
                if (boundary == null) f.viewModel.mapVM.drawBoundary(f.aMap) else drawCountyWarnings(boundary, warns)
            }
            4 -> {
                val warns = f.viewModel.statusData.value
                // The hard cast expects only GeoBoundary values for this case.
                if (DensityUtils.countyWarnEnabled && warns != null) drawCountyWarnings(value as GeoBoundary, warns)
            }
            5 -> {
                val bounds = f.viewModel.rainBounds
                // The overlay needs the switch on, a bitmap and bounds from the view model; if any
                // is missing, the current overlay stays in place.
                if (!DensityUtils.rainEnabled || value !is Bitmap || bounds == null) return
                // The previous overlay is removed so that only one rain image is on the map.
                f.speckleOverLay?.remove()
                f.showSpeckleOverLay(BitmapDescriptorFactory.fromBitmap(value), bounds)
            }
            6 -> {
                // The station layer is released first, so an empty list or both station switches
                // off leaves no stations shown.
                f.releaseStationLayer()
                val list = value as? List<LiveRankRainRank> ?: return
                if (list.isNotEmpty() && (DensityUtils.layerTwoChecked || DensityUtils.layerThreeChecked)) f.createStationLayer(list)
            }
            7 -> {
                val list = value as? List<RadarEntity> ?: return
                if (list.isEmpty()) return
                val selected = f.showTimeline(list)
                // An index outside the list falls back to the last frame; for example, -1 on a
                // 10-frame list selects frame 9.
                f.selectedAreaIndex = if (selected in list.indices) selected else list.size - 1
                f.setLegendVisible(true)
                f.loadCurrentFrame()
            }
            8 -> onFramesLoaded(value as? SparseArray<String> ?: return)
            9 -> {
                f.shareDialog?.dialog?.dismiss()
                // The share sheet lists only the two platforms named here.
                if (value is File) ShareAction(f.mActivity).withFile(value)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
            }
            10 -> if (value is Int) f.shareDialog?.setProgress(value)
        }
    }

    /** Plays when asked and every frame is loaded, shares when asked, else shows the selected frame. */
    private fun onFramesLoaded(loaded: SparseArray<String>) {
        val f = fragment
        val list = f.viewModel.radarList.value ?: return
        if (loaded.size() == 0 || list.isEmpty()) return
        // All frames count as loaded when the loaded count reaches the frame count; for example,
        // 12 of 12 is complete, while 5 of 12 only shows the selected frame.
        val complete = loaded.size() >= list.size
        if (complete) f.dismissLoading()
        when {
            // Sharing takes priority over playback, and canShare is reset so that each request
            // makes the GIF once.
            complete && f.canShare -> {
                f.canShare = false
                f.shareAnimation()
            }
            complete && !f.isPaused -> {
                f.startAnimation(loaded)
                f.isAnimationRunning = true
                f.playStopped = false
                f.canPlayRadar = true
                f.binding.timeBar.setPlayState(true)
                f.animator!!.start()
            }
            else -> {
                // Incomplete loads, or complete loads while paused, show the selected frame and
                // move the time bar to it.
                val index = f.selectedAreaIndex
                f.showRadarFrame(index, f.viewModel.radarImages.get(index))
                f.binding.timeBar.setProgressIndex(index)
            }
        }
    }

    /** Fills the counties with a warning in its colour, keyed by county name for the area picker. */
    private fun drawCountyWarnings(boundary: GeoBoundary, warns: List<Warn>) {
        val f = fragment
        // All previous county polygons are removed so that a new warning list fully replaces the
        // old fill.
        f.countyMap.values.forEach { list -> list.forEach { it.remove() } }
        f.countyMap.clear()
        val levels = HashMap<String, String>()
        for (warn in warns) {
            val code = warn.AREACODE ?: continue
            val old = levels[code]
            // Among several warnings for one area code, the level found later in
            // warningLevelColors wins; a level missing from that list has index -1 and never
            // replaces a stored one.
            if (old == null || f.viewModel.warningLevelColors.indexOf(warn.SIGNALLEVEL) > f.viewModel.warningLevelColors.indexOf(old)) {
                levels[code] = warn.SIGNALLEVEL ?: ""
            }
        }
        // Counties without an area code, or without a warning, get no polygon.
        for (feature in boundary.features ?: return) {
            val code = feature.properties?.areacode ?: continue
            val level = levels[code] ?: continue
            val polygons = ArrayList<Polygon>()
            for (polygon in feature.geometry.coordinates) {
                // Each ring of each polygon becomes its own filled polygon with a 1 dp black
                // outline.
                for (ring in polygon) {
                    val options = PolygonOptions().strokeWidth(f.viewModel.mapVM.dp2px(1f).toFloat())
                        .fillColor(MapVM.levelColor(level)).strokeColor(Color.BLACK)
                    MapVM.fillPolygonPoints(ring, options)
                    polygons.add(f.aMap.addPolygon(options))
                }
            }
            // Keyed by county name, or by area code when the name is missing.
            f.countyMap[feature.properties.name ?: code] = polygons
        }
        // The highlight is applied again because the polygons were just recreated.
        f.highlightCounties(f.selectedAreaName)
    }

    /** The nearest station (first row) and the NWP rain of the next hours in a bottom sheet. */
    private fun showPointForecast(rows: List<JsonObject>) {
        val f = fragment
        // Progress completes before the empty check, so the indicator stops either way.
        f.viewModel.infoProgress.set(1.0f)
        if (rows.isEmpty()) {
            ToastUtil.show("该位置暂无预报", 1)
            return
        }
        val first = rows[0]
        // The dialog binding is inflated once and reused by later calls.
        val binding: ImpendingChartDialogBinding = f.countyWarnDialogBinding
            ?: DataBindingUtil.inflate(LayoutInflater.from(f.mContext), R.layout.impending_chart_dialog, null, false)
        f.countyWarnDialogBinding = binding
        val station = text(first, "STATIONNAME")
        val distance = number(first, "DISTANCE")
        // The distance is appended only when DISTANCE parses as a number.
        binding.stationText.text = if (distance != null) "$station  距离${distance}km" else station
        val rain = number(first, "RAIN")
        f.viewModel.impendingText.set("最近站点$station 降水${rain ?: "-"}mm")
        binding.valueText.text = f.viewModel.impendingText.get()
        val chart = binding.rainChart
        chart.values.clear()
        chart.timeLabels.clear()
        for (row in rows) {
            // A missing NWPRAIN plots as 0, so the chart keeps one point for each row.
            chart.values.add((number(row, "NWPRAIN") ?: 0.0).toFloat())
            val time = text(row, "FORECASTTIME")
            // Values of 16 or more characters keep only characters 11 to 15, while shorter values
            // are shown whole.
            chart.timeLabels.add(if (time.length >= 16) time.substring(11, 16) else time)
        }
        chart.invalidate()
        // The sheet is created once, and later calls reuse it with the refreshed binding.
        val dialog = f.bottomSheetDialog ?: BottomSheetDialog(f.mActivity).also {
            (binding.root.parent as? android.view.ViewGroup)?.removeView(binding.root)
            it.setContentView(binding.root)
            f.bottomSheetDialog = it
        }
        // The close listener is set again on each call so that it targets the current dialog.
        binding.closeImage.setOnClickListener(DismissClickListener(dialog, 0))
        dialog.show()
    }

    private fun number(row: JsonObject, key: String): Double? {
        val v = row.get(key)
        // Numbers are read through their string form, so numeric strings such as "3.5" parse too;
        // objects, arrays, nulls and unparseable text give null.
        return if (v != null && v.isJsonPrimitive) v.asString.toDoubleOrNull() else null
    }

    private fun text(row: JsonObject, key: String): String {
        val v = row.get(key)
        // Missing or non-primitive fields give an empty string.
        return if (v != null && v.isJsonPrimitive) v.asString else ""
    }
}
