package livelite

import android.view.View
import androidx.core.widget.NestedScrollView
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment

/** A lite rank page's scrolling (n 0): "back to top" shows once the list is scrolled past the first screen. */
class ScrollChangeListener(private val page: LiveWeatherBaseFragment<*, *>, private val n: Int) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        page.binding.backTopView.visibility = if (scrollY > v.height) View.VISIBLE else View.GONE
    }
}
