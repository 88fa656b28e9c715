package impending

import android.widget.CompoundButton
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import density.DensityUtils

/**
 * The layer dialog's switches: county borders, national stations (codes starting with 5) and
 * regional stations. The station switches pick the rain-station filter: both all, one its group,
 * none removes the station layer.
 */
class CheckedChangeListener(private val fragment: ImpendingFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button.id) {
            R.id.impending_layer_one_switch -> {
                DensityUtils.layerOneChecked = isChecked
                val border = fragment.cityBorder
                if (isChecked) {
                    if (border == null) fragment.cityBorder = fragment.addBorderTileLayer(fragment.administrativeTileUrl, fragment.borderZIndex)
                    else border.isVisible = true
                } else border?.isVisible = false
                return
            }
            R.id.impending_layer_two_switch -> DensityUtils.layerTwoChecked = isChecked
            R.id.impending_layer_three_switch -> DensityUtils.layerThreeChecked = isChecked
        }
        val filter = stationFilter(DensityUtils.layerTwoChecked, DensityUtils.layerThreeChecked)
        if (filter < 0) fragment.releaseStationLayer() else fragment.viewModel.filterRank(filter)
    }

    companion object {
        /** 0 all stations, 1 national, 2 regional, -1 none. */
        @JvmStatic
        fun stationFilter(national: Boolean, regional: Boolean): Int = when {
            national && regional -> 0
            national -> 1
            regional -> 2
            else -> -1
        }
    }
}
