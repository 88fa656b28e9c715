/*
 * Sets up a city weather screen on NationalWeatherVM. initData writes a fixed title into
 * binding.d.d, hides binding.d.b, gives two views IndexClickListener handlers with indexes 0 and
 * 1, configures the query options on binding.c and attaches the adapter to binding.b. The view
 * model's liveData goes to a ViewModelCallback, and back presses are checked against binding.c
 * first.
 */
package cn.com.cynovo.henanmeteor.ui.nationalweather

import anim.AnimationListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import click.IndexClickListener
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.nationalweather.NationalWeatherAdapter
import cn.com.cynovo.henanmeteor.databinding.CityWeatherFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM
import com.baidu.mapapi.search.poi.PoiSearch
import com.tencent.bugly.crashreport.CrashReport
import observer.LiveDataObserver
import observer.ViewModelCallback
import search.QueryTextListener

class CityWeatherFragment : BaseFragment<CityWeatherFragmentBinding, NationalWeatherVM>() {
    var poiSearch: PoiSearch? = null
    val adapter = NationalWeatherAdapter(R.layout.item_city_weather, null)
    var cityNames: MutableList<String>? = null
    var cityList: ArrayList<*>? = null

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.city_weather_fragment
    }

    override fun initData(bundle: Bundle?) {
        // Tags later Bugly crash reports with this screen's fixed scene id.
        CrashReport.setUserSceneTag(mContext, 234979)

        binding.d.d.text = "城市天气"
        binding.d.b.visibility = View.GONE
        binding.d.a.setOnClickListener(IndexClickListener(this, 0))
        binding.f.setOnClickListener(IndexClickListener(this, 1))

        //初始化
        binding.c.run {
            setVoiceSearch(false)
            setEllipsize(true)
            setSubmitOnClick(true)
            setCursorDrawable(R.drawable.sr_primary)
            setOnQueryTextListener(QueryTextListener(this@CityWeatherFragment))
        }

        binding.b.adapter = adapter

        animationListener = AnimationListener(5, this)
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): NationalWeatherVM {
        val factory: ViewModelFactory = ViewModelFactory.getInstance(mApplication)
        // The provider is scoped to this fragment, so the factory is only consulted when no
        // NationalWeatherVM exists yet for it, and later calls return the same instance.
        return ViewModelProvider(
            this, factory
        )[NationalWeatherVM::class.java]
    }

    override fun initViewObservable() {
        // With this fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed on destroy.
        viewModel.liveData.observe(this, LiveDataObserver(ViewModelCallback(8, this), 19))
    }

    override fun consumeBackPressed(): Boolean {
        // An open search is closed and the press is reported as consumed; otherwise false lets the
        // press fall through.
        return binding.c.run {
            if (isSearchOpen) {
                closeSearch()
                true
            } else {
                false
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
