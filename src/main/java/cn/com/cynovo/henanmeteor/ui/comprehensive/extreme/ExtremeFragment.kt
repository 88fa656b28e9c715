/*
 * Drives the climate statistics screen. initView fills the header and location label, attaches
 * FcstPagerAdapter to the pager and links it to the tab strip, where TabPageListener recolors
 * titles as pages change. A newly picked place comes back through onActivityResult. That method
 * asks the view model for station info from a provincial or national county set and sets
 * locationChanged. View-model results reach the screen through liveData.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.extreme

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import b0.StatUtil

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.databinding.ExtremeFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme.ExtremeFragmentVM

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

import d1.ExtremeClickListener
import d1.FcstPagerAdapter

import j0.LogUtil
import j0.ToastUtil

import k2.ScreenUtil

import y0.LiveDataObserver

/**
 * 极端天气统计界面
 *
 */
class ExtremeFragment : BaseFragment<ExtremeFragmentBinding?, ExtremeFragmentVM?>() {
    override fun layoutId(inflater: LayoutInflater): Int {
        return R.layout.extreme_fragment
    }

    override val bindingVariable: Int
        get() = 0

    override fun createViewModel(): ExtremeFragmentVM {
        val factory = ViewModelFactory.getInstance(mApp)
        return ViewModelProvider(this, factory)[ExtremeFragmentVM::class.java]
    }

    override val isLazyLoad: Boolean
        get() = false

    /**
     * This stays null until initView runs. TabPageListener reads it with !!, so page callbacks
     * must not arrive before it is assigned.
     */
    internal var pagerAdapter: FcstPagerAdapter? = null
    /**
     * Built once, when the fragment object is created, from whatever MyApp.locationInfo holds at
     * that moment. A missing district or street becomes an empty string, so with no location the
     * label is a single space.
     */
    private var locationText = ((MyApp.locationInfo.value?.district?:"") + " "
            + (MyApp.locationInfo.value?.street?:""))

    override fun initView(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(context, 234976)

        binding.llContent.viewStatusBar.layoutParams.height = ScreenUtil.getStatusBarHeight()

        binding.llContent.ivBack.setOnClickListener(ExtremeClickListener(this, 0))

        binding.llContent.ivShare.visibility=View.GONE
        binding.llContent.tvTitle.text="气候统计"

        //设置街道名称
        binding.tvLocation.text= locationText
        binding.tvLocation.setOnClickListener(ExtremeClickListener(this, 1))

        val fragmentManager = childFragmentManager

        pagerAdapter = FcstPagerAdapter(this, fragmentManager)
        binding.vpFcst.adapter = pagerAdapter
        // Five pages on each side of the current one are created and kept, so switching among
        // nearby tabs does not rebuild them.
        binding.vpFcst.offscreenPageLimit = 5   // 预加载

        binding.tabFcst.setOnPageChangeListener(TabPageListener(this))
        binding.tabFcst.setViewPager(binding.vpFcst)

        // The starting tab is painted here because no page-selected callback has colored it yet.
        val tvTitle: TextView =
            binding.tabFcst.a(DEFAULT_TAB).findViewById(R.id.tv_title)

        tvTitle.setTextColor(resources.getColor(R.color.theme_blue))
    }

    override fun observeData() {
        viewModel.liveData.observe(this, LiveDataObserver(4, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 that carries a data intent is handled, and a result without the
        // "location" bundle is ignored.
        if (requestCode == 100 && data != null) {
            val bundle = data.getBundleExtra("location")
            if (bundle == null) {
                return
            }

            val locationInfo = bundle["selectedLocationInfo"] as LocationPrev?
            LogUtil.debug("${locationInfo}")
            // A coordinate of exactly 0.0 on either axis counts as invalid. For example, longitude
            // 113.6 with latitude 0.0 shows the toast and logs the entity, and the station is left
            // unchanged.
            if (locationInfo == null || locationInfo.longitude==0.0 || locationInfo.latitude==0.0) {
                ToastUtil.show("位置信息异常", 0)
                BuglyLog.e("entity", locationInfo?.toString())
                return
            }

            // 修改站点
            if (locationInfo.isInProv) { // 省内
                // In-province picks query henan_county and all others query china_county, both
                // with the same coordinates.
                viewModel.getStationInfo("henan_county", locationInfo.longitude, locationInfo.latitude)
            } else {
                viewModel.getStationInfo("china_county", locationInfo.longitude, locationInfo.latitude)
            }

            // The label is rebuilt from the new pick, so from here on it no longer reflects
            // MyApp.locationInfo.
            locationText = "${locationInfo.district} ${locationInfo.street}"
            binding.tvLocation.text=locationText

            // Set to true on every accepted pick, even when it is already true; LiveData still
            // dispatches the repeated value to active observers.
            viewModel.locationChanged.value=true
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses module_stat, the same page name passed in onResume.
        StatUtil.onPageEnd(mContext, "module_stat")
    }

    override fun onResume() {
        super.onResume()
        StatUtil.onPageStart("module_stat")
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
