package callback

import com.amap.api.maps.model.LatLng
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment
import cn.com.cynovo.henanmeteor.widget.EasyPickerView

/** n 3: a time picked on the typhoon time picker: the map moves to that point of the track (observed, then forecast). */
class ItemClickListener(private val n: Int, private val fragment: TyphoonFragment) : EasyPickerView.OnScrollChangedListener {
    override fun onScrollChanged(curIndex: Int) {}

    override fun onScrollFinished(curIndex: Int) {
        val labels = fragment.binding.timePicker.dataList
        val track = fragment.timeLabels.indexOfFirst { it == labels }
        if (track < 0) return
        val observed = fragment.viewModel.typhoonDetails[track]
        val point = if (curIndex < observed.size) observed[curIndex]
        else fragment.forecastTracks?.getOrNull(track)?.getOrNull(0)?.getOrNull(curIndex - observed.size) ?: return
        TyphoonFragment.moveIntoView(fragment, false, LatLng(point.LATITUDE, point.LONGITUDE))
    }
}
