package observer

import androidx.lifecycle.Observer

/** Observes a view model's LiveData for a screen and hands each value to the screen's callback. */
class ViewModelCallback(private val callback: Observer<Any?>, private val n: Int) : Observer<Any?> {

    /** A screen's own handler; n says which. 10: a lite rank page's ranks, filtered by the chosen area and shown. */
    @Suppress("UNCHECKED_CAST")
    constructor(n: Int, owner: Any) : this(Observer<Any?> { value ->
        if (owner is cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment<*, *> && n == 10) {
            (owner as cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment<*, cn.com.cynovo.liveweather.bean.LiveRankComparable>)
                .applyFilter(owner.provinceCode, value as MutableList<cn.com.cynovo.liveweather.bean.LiveRankComparable>?)
        }
    }, n)

    override fun onChanged(value: Any?) {
        callback.onChanged(value)
    }
}
