package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.widget.Toast
import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM
import toast.ToastUtil

/**
 * Fills a forecast page's grid from fcstPredictTimes: the latest predict times ask for their
 * images, and the images are shown in time order (newest time first) as each time answers.
 */
open class PredictTimesHandler(private val fragment: BaseSingleFcstFragment) : Observer<Any?> {
    private var times: List<String> = emptyList()
    private val images = HashMap<String, List<String>>()

    override fun onChanged(value: Any?) {
        val vm = fragment.viewModel
        when (value) {
            is FcstWeatherSinglePageVM.PredictTimes -> {
                times = value.times
                images.clear()
                fragment.showImages(emptyList())
                if (times.isEmpty()) ToastUtil.show("暂无数据", Toast.LENGTH_SHORT)
                times.forEach { vm.loadFcstImage(value.type, it) }
            }
            is FcstWeatherSinglePageVM.PredictImages -> {
                if (value.time !in times) return
                images[value.time] = value.urls
                val urls = times.flatMap { images[it].orEmpty() }
                fragment.showImages(urls)
                if (images.size == times.size) {
                    vm.loading.set(false)
                    if (urls.isEmpty()) ToastUtil.show("暂无数据", Toast.LENGTH_SHORT)
                }
            }
        }
    }
}
