/*
 * Shows a ten-day forecast list for one place and lets the user search for another. initData wires
 * the title bar, search box and list, and sets an animation listener that reads the app's stored
 * location only after the opening animation ends, passing it to LocationObserver. search posts a
 * cancellable PoiSearchTask whose results go to PoiResultListener, and showPlace retitles the page
 * from a chosen PoiItem. Both paths call viewModel.loadWeekWeather, and initViewObservable feeds
 * that view model's LiveData into the adapter.
 */
package cn.com.cynovo.henanmeteor.ui.nationalweather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.WeekWeatherBean
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.nationalweather.NationalWeatherAdapter
import cn.com.cynovo.henanmeteor.databinding.NationalWeatherFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.rxjava3.core.Observable

import search.PoiResultListener
import search.QueryTextListener

/**
 * 城市天气: the 10-day forecast of the current location; the city search (tap the place name)
 * shows the picked place's forecast. Back closes an open search box first.
 */
class NationalWeatherFragment : BaseFragment<NationalWeatherFragmentBinding, NationalWeatherVM>() {

    companion object {
        const val defaultIndex = 0
    }

    var searchHistory: ArrayList<String>? = null
    var poiItems: ArrayList<PoiItem>? = null
    val adapter = NationalWeatherAdapter(R.layout.item_city_weather, null)

    /** The query submitted before its search answered: the first place found is then shown. */
    var pendingQuery: String? = null
    /**
     * Holds only the most recently posted task, so the next search call can mark it cancelled.
     */
    private var searchTask: PoiSearchTask? = null

    override fun initData(savedInstanceState: Bundle?) {

        CrashReport.setUserSceneTag(context, 234979)

        binding.titleBinding.tvTitle.text = "城市天气"
        binding.titleBinding.ivRight.visibility = View.GONE

        binding.titleBinding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // 点击城市名打开搜索
        binding.titleText.setOnClickListener {
            binding.searchView.showSearch()
        }

        // 是否启用语音搜索
        binding.searchView.setVoiceSearch(false)

        binding.searchView.setEllipsize(true)

        binding.searchView.setSubmitOnClick(true)

        // 输入框的光标样式
        binding.searchView.setCursorDrawable(R.drawable.color_cursor)

        binding.searchView.setOnQueryTextListener(QueryTextListener(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // When the animation ends, listOfNotNull turns an absent location into an empty stream, so
        // nothing changes; a present one reaches LocationObserver.onNext exactly once.
        animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // The city title and the weather load wait until the opening animation finishes.
            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后读取定位信息
                Observable.fromIterable(listOfNotNull(MyApp.locationLiveData.value))
                    .subscribe(LocationObserver(this@NationalWeatherFragment))
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): BaseViewModel<*> {
        val viewModelFactory = ViewModelFactory.getInstance(application)
        // Scoped to this fragment, the provider returns the same NationalWeatherVM instance for as
        // long as the fragment's store lives, and builds it with the shared factory on first
        // request.
        return ViewModelProvider(this, viewModelFactory).get(NationalWeatherVM::class.java)
    }

    override fun initViewObservable() {
        // With the fragment as lifecycle owner, updates arrive only while it is started; each
        // emission is cast to a forecast list and given to the adapter.
        viewModel.liveData.observe(this) {
            @Suppress("UNCHECKED_CAST")
            adapter.setList(it as List<WeekWeatherBean>)
        }
    }

    /** Searches places whose name holds keyword; a newer keyword cancels a search not yet run. */
    fun search(keyword: String) {
        // Cancelling works only for a task still waiting in the queue: if two keywords are entered
        // before the next frame, only the second runs, but a search that has already started still
        // delivers its results.
        searchTask?.cancelled = true
        val task = PoiSearchTask(keyword)
        searchTask = task
        // post queues the task on the main thread instead of searching at once, which gives a
        // later keyword the chance to cancel it.
        binding.root.post(task)
    }

    /** Titles the page with the place and loads its 10 days. */
    fun showPlace(item: PoiItem) {
        binding.titleText.text = item.title
        // Longitude goes first, the same order LocationObserver uses.
        viewModel.loadWeekWeather(item.latLonPoint.longitude, item.latLonPoint.latitude)
    }

    inner class PoiSearchTask(val keyword: String) : Runnable {
        var cancelled = false
        override fun run() {
            if (!cancelled) {
                // 按高德 POI 分类编码限定搜索范围，每页 20 条
                val query = PoiSearch.Query(keyword, "05|06|07|08|09|10|11|12|13|14|15|16|17|18|19|22")
                query.setPageSize(20)
                val search = PoiSearch(context, query)
                // Each search gets a fresh listener bound to this fragment; searchPOIAsyn returns
                // at once and delivers its results through that listener.
                search.setOnPoiSearchListener(PoiResultListener(this@NationalWeatherFragment))
                search.searchPOIAsyn()
            }
        }
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.national_weather_fragment
    }

    /**
     * True means back was used to close the open search box; false leaves normal back handling to
     * the caller.
     */
    override fun consumeBackPressed(): Boolean {
        return binding.searchView.run {
            if (isSearchOpen) {
                closeSearch()
                true
            } else {
                false
            }
        }
    }
}
