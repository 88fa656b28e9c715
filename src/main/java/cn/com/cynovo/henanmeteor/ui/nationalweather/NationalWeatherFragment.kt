package cn.com.cynovo.henanmeteor.ui.nationalweather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.lifecycle.ViewModelProvider

import bus.Bridge

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.nationalweather.NationalWeatherAdapter
import cn.com.cynovo.henanmeteor.databinding.NationalWeatherFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.nationalweather.NationalWeatherVM

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.tencent.bugly.crashreport.CrashReport

import search.PoiResultListener
import search.QueryTextListener

class NationalWeatherFragment : BaseFragment() {

    companion object {
        const val defaultIndex = 0
    }

    var searchHistory: ArrayList<String>? = null
    var poiItems: ArrayList<PoiItem>? = null
    val adapter = NationalWeatherAdapter()

    override fun isLazyLoad(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {

        // Tags crash reports raised from here on with this screen's scene id.
        CrashReport.setUserSceneTag(appContext, 234979)

        (binding as NationalWeatherFragmentBinding).titleBar.tvTitle.text = "城市天气"
        (binding as NationalWeatherFragmentBinding).titleBar.ivRight.visibility = View.GONE

        (binding as NationalWeatherFragmentBinding).titleBar.ivBack.setOnClickListener {
            // activity is null once the fragment is detached, and the tap then does nothing.
            activity?.onBackPressed()
        }

        (binding as NationalWeatherFragmentBinding).searchEntry.setOnClickListener {
            (binding as NationalWeatherFragmentBinding).searchView.showSearch()
        }

        // 是否启用语音搜索
        (binding as NationalWeatherFragmentBinding).searchView.setVoiceSearch(false)

        (binding as NationalWeatherFragmentBinding).searchView.setEllipsize(true)

        (binding as NationalWeatherFragmentBinding).searchView.setSubmitOnClick(true)

        // 输入框的光标样式
        (binding as NationalWeatherFragmentBinding).searchView.setCursorDrawable(R.drawable.color_cursor)

        (binding as NationalWeatherFragmentBinding).searchView.setOnQueryTextListener(QueryTextListener(this))

        (binding as NationalWeatherFragmentBinding).cityList.adapter = adapter

        animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Each end event subscribes a new LocationObserver, so the city title and the weather
            // load wait until the animation finishes.
            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后订阅定位信息
                Bridge.getInstance().with(LocationInfo::class.java)
                    .subscribe(LocationObserver(this@NationalWeatherFragment))
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        }
    }


    override fun createViewModel(): BaseViewModel {
        val viewModelFactory = ViewModelFactory.getInstance(application)
        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // fragment itself.
        return ViewModelProvider(this, viewModelFactory).get(NationalWeatherVM::class.java)
    }

    override fun observeViewModel() {
        (viewModel as NationalWeatherVM).weatherData.observe(this) {
            adapter.setList(it)
        }
    }

    /**
     * One keyword search wrapped as a Runnable; its results are delivered to a PoiResultListener
     * holding this fragment.
     */
    inner class PoiSearchTask(val keyword: String) : Runnable {
        var cancelled = false
        override fun run() {
            // cancelled is read once, when the task runs; setting it afterwards does not stop a
            // search already sent.
            if (!cancelled) {
                // 按高德 POI 分类编码限定搜索范围，每页 20 条
                val query = PoiSearch.Query(keyword, "05|06|07|08|09|10|11|12|13|14|15|16|17|18|19|22")
                query.setPageSize(20)
                val search = PoiSearch(appContext, query)
                search.setOnPoiSearchListener(PoiResultListener(this@NationalWeatherFragment))
                // Returns at once; matches arrive later through the listener, not from this call.
                search.searchPOIAsyn()
            }
        }
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.national_weather_fragment
    }

    override fun getToolbarId(): Int {
        return 0
    }
}
