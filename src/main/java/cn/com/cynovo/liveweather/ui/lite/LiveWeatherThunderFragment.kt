/*
 * Shows thunder records as a paged list under a map view. After the enter-animation delay, the map
 * is created and the ViewModel is asked for today's records, and each result reaches handleResult
 * through the observer. A successful result replaces markers and resets the adapter's list.
 * appendNextPage then adds up to 20 more rows for each tap of the load-more button. Once every
 * record is shown, the button reads 收起, so the next tap clears the list and starts again from the
 * first page. Map lifecycle calls are forwarded only after aMap is set, because the map is created
 * late.
 */
package cn.com.cynovo.liveweather.ui.lite

import toast.ToastUtil
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.cynovo.common_base.MapVM
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.adapter.CurrWeatherThunderAdapter
import cn.com.cynovo.liveweather.data.ViewModelFactory
import cn.com.cynovo.liveweather.databinding.LiveweatherThunderFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.MarkerOptions

class LiveWeatherThunderFragment :
    LazyFragment<LiveweatherThunderFragmentBinding, LiveWeatherThunderVM>() {
    private val startPage: Int = 1
    private val maxItems: Int = 10
    /**
     * True once every record in markers is shown; the load-more click reads it to decide whether
     * to clear the list and restart.
     */
    var isExpanded: Boolean = false
    /**
     * Full result of the last successful load; the adapter's own list holds only the prefix of it
     * shown so far.
     */
    val markers: ArrayList<FJPublic> = ArrayList()
    val visibleMarkers: ArrayList<FJPublic> = ArrayList()
    var markerIcon: BitmapDescriptor? = null
    var aMap: AMap? = null
    var markerOptions: MarkerOptions? = null
    lateinit var mapVM: MapVM
    var normalMarkerIcon: BitmapDescriptor? = null
    var selectedMarkerIcon: BitmapDescriptor? = null
    lateinit var adapter: CurrWeatherThunderAdapter

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_thunder_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter = CurrWeatherThunderAdapter(R.layout.liveweather_thunder_item, null)
        binding.rvData.setAdapter(adapter)
        // Delayed by animDuration so the map is built after the page animation; the posted block
        // can run after the view is gone, which initData2 checks for.
        Handler(Looper.getMainLooper()).postDelayed({
            initData2(savedInstanceState)
        }, animDuration)
        binding.tvLoadMore.setOnClickListener {
            // When fully expanded, clearing first makes appendNextPage see zero shown rows and add
            // the first 20 again; otherwise it continues from the current count.
            if (isExpanded) {
                // 收起：从第一页重新展示
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            appendNextPage(markers)
        }
        binding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                binding.vGoTop.visibility = View.VISIBLE
            } else {
                if (scrollY <= 200) {
                    // 回到顶部附近时隐藏按钮
                    binding.vGoTop.visibility = View.GONE
                }

            }
        })
        // 直接滚动到顶部
        binding.vGoTop.setOnClickListener {
            binding.nsv.scrollTo(0, 0)
            binding.vGoTop.visibility = View.GONE
        }
    }

    /** After the page's enter animation: the map, then today's records (DEFAULT_START_INDEX: today; N: the last N hours). */
    fun initData2(savedInstanceState: Bundle?) {
        // The delayed post can fire after the view was destroyed; with no view, binding must not
        // be touched.
        if (view == null) return
        binding.mvMap.onCreate(savedInstanceState)
        aMap = binding.mvMap.map
        // onResume may already have run before the map existed and skipped the map's resume, so it
        // is replayed here.
        if (isResumed) binding.mvMap.onResume()
        viewModel.loadThunderInfo(DEFAULT_START_INDEX)
    }

    override fun onResume() {
        super.onResume()
        // aMap stays null until initData2 has run, so these guards keep lifecycle calls from
        // reaching the map view before its onCreate.
        if (aMap != null) binding.mvMap.onResume()
    }

    override fun onPause() {
        if (aMap != null) binding.mvMap.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        if (aMap != null) {
            binding.mvMap.onDestroy()
            aMap = null
        }
        super.onDestroyView()
    }

    private fun setViewsVisible(visible: Boolean) {
        if (visible) {
            binding.tvLoadMore.visibility = View.VISIBLE
            binding.vLoadMore.visibility = View.VISIBLE
        } else {
            binding.tvLoadMore.visibility = View.GONE
            binding.vLoadMore.visibility = View.GONE
        }
    }


    override fun getVariableId(): Int {
        return 6
    }

    override fun createViewModel(): BaseViewModel<*> {
        // mapVM is built directly; only the returned LiveWeatherThunderVM comes from the provider,
        // scoped to this fragment through the factory.
        mapVM = MapVM(requireActivity().application)

        val factory = ViewModelFactory.getInstance(requireActivity().application)
        return ViewModelProvider(this, factory)[LiveWeatherThunderVM::class.java]
    }

    override fun initViewObservable() {
        viewModel.thunderResult.observe(this, Observer<Resources<ArrayList<FJPublic>>> {
            handleResult(it)
        })
    }

    private fun handleResult(result: Resources<ArrayList<FJPublic>>) {
        // 隐藏加载动画
        dismissLoading()
        when (result) {
            is Loading -> {
                // 加载数据时显示加载动画
                showLoading()

                setViewsVisible(false)
            }

            is Success -> {
                // 隐藏加载动画
                dismissLoading()

                setViewsVisible(true)

                // Replaces rather than merges; a null data field leaves markers empty.
                markers.clear()
                result.data?.let {
                    markers.addAll(it)
                }

                // 从第一页开始展示
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                appendNextPage(markers)
            }

            is Error -> {
                // 隐藏加载动画
                dismissLoading()

                result.message?.let {
                    // Only a non-null message is toasted.
                    ToastUtil.show(it, 0)
                }
            }
        }
    }

    fun setLoadMoreState(expanded: Boolean) {
        // Stored so the next load-more tap knows whether to restart from the first page.
        isExpanded = expanded
        if (expanded) {
            binding.tvLoadMore.text = "收起"
        } else {
            binding.tvLoadMore.text = "+加载更多"
        }
    }

    /**
     * 从 list 中再追加最多 20 条到列表，全部加载完后按钮显示"收起"
     */
    fun appendNextPage(list: ArrayList<FJPublic>) {
        val data = adapter.data
        val size = list.size
        val shownSize = data.size
        // Nothing happens when everything is already shown or the list is empty, and the button
        // state is left as it was.
        if (size > shownSize) {
            val end: Int
            // Example with 45 records: taps add 0..19, then 20..39; on the third, 40 + 20 >= 45,
            // so end is 44, rows 40..44 are added and the button turns to 收起. With 15 records the
            // first call shows all and collapses at once.
            if (shownSize + 20 >= size) {
                setLoadMoreState(true)
                end = size - 1
            } else {
                setLoadMoreState(false)
                end = shownSize + 19
            }
            for (i in shownSize..end) {
                data.add(list[i])
            }
            // The inserted range starts at the old count and spans end - shownSize + 1 rows, e.g.
            // 5 rows at position 40 in the example above.
            adapter.notifyItemRangeInserted(shownSize, end - shownSize + 1)
        }
    }

    override fun consumeBackPressed(): Boolean {
        // 不消费事件，向上层传递
        return false
    }

    companion object {
        const val DEFAULT_START_INDEX = 0
    }

}
