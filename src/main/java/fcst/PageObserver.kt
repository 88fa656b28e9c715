package fcst

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseFcstWeatherFragment

/** A forecast-query page's images (FcstConsumer): kept by the page, the selected tab shown. */
class PageObserver(private val page: BaseFcstWeatherFragment, private val n: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        page.images = (value as? List<FcstConsumer.FcstImage>).orEmpty()
        page.showTab(page.selectedTabIndex)
    }
}
