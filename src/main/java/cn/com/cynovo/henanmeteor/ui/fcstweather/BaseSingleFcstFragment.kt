/*
 * Shared base for the single-forecast fragments. When the object is constructed it picks a
 * starting region from the user's area-code map. initData wires the common bindings, and
 * stepRegion moves through the map's keys while keeping regionIndex, regionName and regionCode in
 * step. Subclasses supply loadData, which reads regionCode; pull-to-refresh, region steps and each
 * subclass's own triggers all lead into it. The view model is scoped to the fragment through
 * ViewModelFactory, and showImages pushes URL lists into the BaseQuickAdapter a subclass has set
 * on binding.c.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import area.AreaCodeMap
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.FcstweatherSinglePageFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ClickListener
import toast.ToastUtil

abstract class BaseSingleFcstFragment : BaseFragment<FcstweatherSinglePageFragmentBinding, FcstWeatherSinglePageVM>() {

    /**
     * Sub-fragment layout
     */
    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.fcstweather_single_page_fragment
    }

    protected var rootLayout: ConstraintLayout? = null
    protected var titleView: TextView? = null
    protected var stateView: View? = null
    protected val tabTitles = ArrayList<String>()

    protected var regionCode: String = ""
    protected var regionName: String = ""
    /**
     * Snapshot of the map's keys in the map's own iteration order, taken once at construction;
     * stepRegion indexes into this list, so region order follows that key order.
     */
    private val regionKeys: ArrayList<String> =
        ArrayList(AreaCodeMap.getMap(MyApp.userCommon).keys)
    protected var regionIndex: Int = 0

    /**
     * Runs at construction, before any view exists. With at least two keys, level 1 starts on key
     * 0, and any other level starts on key 1, including a null user, whose level is read as 0. For
     * example, keys [A, B, C] with level 2 give regionName B and regionIndex 1. With fewer than
     * two keys the fields keep their defaults (empty strings, index 0) and only a toast is shown.
     */
    init {
        if (regionKeys.size >= 2) {
            if (MyApp.userCommon?.level ?: 0 == 1) {
                regionName = regionKeys[0]
                regionIndex = 0
            } else {
                regionName = regionKeys[1]
                regionIndex = 1
            }
            // regionName was just taken from this map's keys, which is what the non-null assertion
            // relies on.
            regionCode = AreaCodeMap.getMap(MyApp.userCommon)[regionName]!!
        } else {
            ToastUtil.show("未匹配到地域数据", Toast.LENGTH_LONG)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        //下拉刷新
        binding.e.setColorSchemeColors(resources.getColor(R.color.blue_3874ff, null))
        // Pull-to-refresh re-runs the subclass's loadData with whatever region is current.
        binding.e.setOnRefreshListener {
            loadData()
        }

        binding.a.setOnClickListener(
            ClickListener(this, 0)
        )

        binding.b.setOnClickListener(
            ClickListener(
                this,
                1
            )
        )

        // Shows the region chosen in init, which is empty if no region was matched.
        binding.f.text = regionName
    }

    override fun initVariableId(): Int {
        return 3
    }

    override fun initViewModel(): FcstWeatherSinglePageVM {
        val factory = ViewModelFactory.getInstance(application)
        // ViewModelProvider returns the instance already held for this fragment or builds one
        // through the factory, so repeated calls share one view model.
        return ViewModelProvider(
            this,
            factory
        )[FcstWeatherSinglePageVM::class.java]
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    protected fun bindViews(view: View) {
        // On a repeat call with all three fields set, this first restores the old title colour and
        // hides the old state view, so only the newest view appears selected.
        if (titleView != null && stateView != null && rootLayout != null) {
            // 当前已绑定，已重复调用，先解除所有绑定
            titleView?.apply {
                setTextColor(mContext.getColor(R.color.legendTextColor))
            }
            stateView?.isVisible = false
        }
        // 正式开始绑定
        rootLayout = view as ConstraintLayout
        titleView = view.findViewById<TextView>(R.id.region_picker)?.apply {
            setTextColor(mContext.getColor(R.color.grayTextColor))
        }
        stateView = view.findViewById<View>(R.id.state_view)?.apply {
            isVisible = true
        }

    }

    abstract fun loadData()

    /** Moves to the previous (step -1) or next (step 1) region of the user's map and reloads. */
    fun stepRegion(step: Int) {
        // There is no wrap-around. For example, with three keys at index 2, step 1 gives 3, which
        // is out of range, so only a toast is shown and the region fields, label and data stay
        // unchanged.
        val index = regionIndex + step
        if (index < 0 || index >= regionKeys.size) {
            ToastUtil.show(if (step < 0) "已经是第一个地区" else "已经是最后一个地区", Toast.LENGTH_SHORT)
            return
        }
        regionIndex = index
        regionName = regionKeys[index]
        // Falls back to an empty code if the key is missing from the freshly fetched map.
        regionCode = AreaCodeMap.getMap(MyApp.userCommon)[regionName] ?: ""
        binding.f.text = regionName
        loadData()
    }

    /** Shows the forecast images (URLs) in the grid. */
    fun showImages(urls: List<String>) {
        // The safe cast makes this a no-op when binding.c has no adapter or one of another type;
        // the String element type is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        (binding.c.adapter as? BaseQuickAdapter<String, *>)?.setList(urls)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
