package impending

import android.view.View
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.AMap
import density.DensityUtils

/**
 * Clicks of the nowcast map: 0 the bottom bar (taken so that it does not reach the map), 3 a base
 * map in the layer dialog (standard, satellite or terrain; the chosen one is framed).
 */
class BottomBarClickListener(private val fragment: ImpendingFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (n != 3) return
        val dialog = fragment.dialogBinding ?: return
        DensityUtils.layerOneActive = v.id == R.id.impending_layer_one_image
        DensityUtils.layerTwoActive = v.id == R.id.impending_layer_two_image
        DensityUtils.layerThreeActive = v.id == R.id.impending_layer_three_image
        fragment.aMap.mapType = if (DensityUtils.layerTwoActive) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL
        // Terrain is a tile layer over the standard map.
        val terrain = fragment.terrainBorder
        if (DensityUtils.layerThreeActive) {
            if (terrain == null) fragment.terrainBorder = fragment.addBorderTileLayer(fragment.terrainTileUrl, 1f)
            else terrain.isVisible = true
        } else terrain?.isVisible = false
        val on = 0xfffd944f.toInt()
        val off = 0xffacacac.toInt()
        dialog.layerOneImage.setBackgroundColor(if (DensityUtils.layerOneActive) on else off)
        dialog.layerTwoImage.setBackgroundColor(if (DensityUtils.layerTwoActive) on else off)
        dialog.layerThreeImage.setBackgroundColor(if (DensityUtils.layerThreeActive) on else off)
    }
}
