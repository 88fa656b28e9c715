/*
 * Shows a climate statistics screen with a title bar, a location label and a tabbed pager.
 * initData fills the label from the app-wide location, links the pager to the tab strip through
 * TabPageChangeListener, colours the first tab and runs queryStation for the current coordinates.
 * queryStation passes the station lookup result to the view model on the main thread.
 * initViewObservable shows a toast when the station comes back null. An activity result with
 * request code 100 that carries valid coordinates triggers a new station query, updates the label
 * and sets eventLiveData to true.
 */
package cn.com.cynovo.henanmeteor.ui.extreme

import analytics.AnalyticsHelper
import city.CityCodeUtils
import screen.ScreenUtils
import util.EventLogger
import toast.ToastUtil
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.ExtremeFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeFragmentVM
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import h0.FragmentClickListener
import h0.ExtremePagerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import f0.StationEventConsumer

/**
 * 气候统计，可切换位置
 */
class ExtremeFragment : BaseFragment<ExtremeFragmentBinding, ExtremeFragmentVM>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    // 位置，区县 + 街道
    var locationText = CityCodeUtils.concat(
        MyApp.locationLiveData.value?.district ?: "",
        " ",
        MyApp.locationLiveData.value?.street ?: "",
    )

    /**
     * Stays null until initData runs, and TabPageChangeListener dereferences it with !!, so no
     * page may be selected before initData.
     */
    var pagerAdapter: ExtremePagerAdapter? = null

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.extreme_fragment

    override fun initData(savedInstanceState: Bundle?) {

        // 用户页面打点
        CrashReport.setUserSceneTag(context, 234976)

        // 顶部布局高度
        binding.titleBar.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()

        // 返回按钮
        binding.titleBar.btnLeft.setOnClickListener(FragmentClickListener(this, 0))
        binding.titleBar.btnRight.visibility = View.GONE
        binding.titleBar.tvTitle.text = "气候统计"

        // 位置
        binding.tvLocation.text = locationText

        // 位置点击
        binding.tvLocation.setOnClickListener(FragmentClickListener(this, 1))

        // pager
        pagerAdapter = ExtremePagerAdapter(this, childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 5

        // tab 切换监听
        binding.tabLayout.setOnPageChangeListener(TabPageChangeListener(this))
        binding.tabLayout.setViewPager(binding.viewPager)
        // 初次适配字体颜色
        val view: TextView = binding.tabLayout!!.tabsContainer.getChildAt(DEFAULT_TAB_INDEX)!!.findViewById(R.id.tab_text)!!
        // ViewPager does not call onPageSelected for its initial page, so the default tab is
        // coloured here by hand.
        view.setTextColor(resources.getColor(R.color.white))

        // 当前位置的最近站点
        MyApp.locationLiveData.value?.let { queryStation(it.longitude, it.latitude, it.isInProv()) }
    }

    /** Looks up the station nearest to the place; the pages load its extremes. */
    fun queryStation(longitude: Double, latitude: Double, inProv: Boolean) {
        val vm = viewModel
        // For example, a point inside the province queries "henan_county" stations and any other
        // point queries "china_county".
        val stationType = if (inProv) "henan_county" else "china_county"
        (vm.model as MainRepository).stationInfo(
            ScreenUtils.buildStationQuery(longitude, latitude, stationType)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationEventConsumer(5, vm), StationEventConsumer(6, vm))
            .let { vm.addDisposable(it) }
    }

    override fun getVariableId() = 0

    override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory)[ExtremeFragmentVM::class.java]
    }

    override fun initViewObservable() {
        // Only a null station gives feedback here, as a toast.
        viewModel.stationLiveData.observe(this) { if (it == null) ToastUtil.show("未查询到站点", 0) }
    }

    override fun consumeBackPressed(): Boolean {
            return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored, and so is a result whose data or
        // "location" bundle is missing.
        if (requestCode == 100) {
            data?.getBundleExtra("location")?.apply {
                val selectedLocationInfo =
                    get("selectedLocationInfo") as LocationPrev?
                EventLogger.log(selectedLocationInfo.toString())
                // A zero longitude or latitude counts as invalid. Because apply is inline, the
                // return exits onActivityResult, so the label and the station stay unchanged.
                if (selectedLocationInfo == null || selectedLocationInfo.longitude == 0.0 || selectedLocationInfo.latitude == 0.0) {
                    ToastUtil.show("位置信息异常", 0)
                    BuglyLog.e("entity", selectedLocationInfo?.toString())
                    return
                }

                // 按所选位置重新查询站点 (a place without a province is taken as inside, as the home page does)
                queryStation(selectedLocationInfo.longitude, selectedLocationInfo.latitude,
                    (selectedLocationInfo.province ?: "河南").contains("河南"))

                // The label now joins district and poiName, while the initial label joins district
                // and street.
                locationText = CityCodeUtils.concat(
                    selectedLocationInfo.district,
                    " ",
                    selectedLocationInfo.poiName
                )

                binding.tvLocation.text = locationText

                // LiveData setValue notifies observers on every call, so choosing the same place
                // again still signals a change.
                viewModel.eventLiveData.value = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the same "module_stat" page that onResume starts, so the two calls stay paired.
        AnalyticsHelper.onPageEnd(mContext, "module_stat")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onPageStart("module_stat")
    }
}
