/*
 * Loads a map web page into a WebView. Its query string is built from the status bar height,
 * timestamps, optional fragment arguments and the current user's token, level and area code.
 * initData creates the JsBridge and its callback handler before initInfo registers the bridge as
 * "AppInteraction" and loads the URL, so the page can reach the bridge from its first load. A
 * LocationClient shares location with the WebView until onDestroy stops it. Back presses walk
 * WebView history first, and page tracking uses a name built from pageType and element.
 */
package cn.com.cynovo.henanmeteor.ui

import analytics.AnalyticsHelper

import screen.ScreenUtils

import bridge.JsBridge

import callback.WebCallbackHandler

import tools.ActivityTracker
import util.EventLogger

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.MapFragmentBinding
import cn.com.cynovo.liveweather.ui.MapFragment as LiveMapFragment

import com.baidu.location.LocationClient
import com.umeng.analytics.MobclickAgent

import util.AppUtils

import web.DefaultWebViewSetting

import density.DensityUtils

class MapFragment : BaseFragment<MapFragmentBinding, BaseViewModel<*>>() {

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.map_fragment

    override fun getVariableId() = 0

    /**
     * Replaced only when the arguments carry "url_param". The loaded address is this string
     * followed directly by requestUrl, which starts with "?".
     */
    private var urlStr = "http://203.0.113.10:50001/app/gis.html" // url; the home tile gives none
    private var element: String? = ""  //元素名称或者其他文本标识
    /**
     * Stays empty unless a url argument is present. It feeds the tracking name and the analytics
     * calls.
     */
    private var pageType: String? = ""
    /**
     * Built when the fragment is constructed, so timeStamp records construction time, not load
     * time. notchHeight is twice the status bar height in px, passed through DensityUtils.px2dp.
     */
    private var requestUrl = "?notchHeight=${DensityUtils.px2dp(ScreenUtils.getStatusBarHeight().toFloat() * 2)}" +
        "&timeStamp=${System.currentTimeMillis()}" //请求参数

    private lateinit var mapWebSetting: DefaultWebViewSetting
    private lateinit var webInteraction: JsBridge

    private var locationClient: LocationClient? = null

    private var pageName = ""

    companion object {
        const val defaultCode = 0
        /**
         * Set when the companion object is first initialized, not once per fragment instance.
         */
        var launchTime = System.currentTimeMillis()  //启动时间
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityTracker.track(mActivity)
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        webInteraction = JsBridge(mActivity)
        // The bridge and its handler must exist before initInfo registers the bridge with the
        // WebView.
        webInteraction.callbackListener = WebCallbackHandler(this, 0)
        initInfo()
    }

    private fun initInfo() {
        // The same start time is stored on the live-weather MapFragment's companion, appended to
        // the request and logged, so all three carry one value.
        LiveMapFragment.startTimeMillis = System.currentTimeMillis()
        requestUrl += "&requestTimeMillis=${LiveMapFragment.startTimeMillis}"
        EventLogger.log(
            2,
            "liveRequestTime",
            AppUtils.formatTime(LiveMapFragment.startTimeMillis)
        )
        // element and pageType are read only when a url is supplied. A missing "ele_param" leaves
        // element null, and the template below then writes it as "null".
        arguments?.also {
            val url = it.getString("url_param")
            if (url != null) {
                urlStr = url
                element = it.getString("ele_param")
                pageType = it.getString("type_param")
            }
        }
        // If MyApp.userCommon is null, each safe call yields null, and token, level and area code
        // are appended as the text "null".
        requestUrl += "&element=$element" +
            "&userToken=${MyApp.userCommon?.token}" +
            "&userLevel=${MyApp.userCommon?.level}" +
            "&userAdCode=${MyApp.userCommon?.levelAdCode}"
        // apply starts the client, then binds assistant location to this WebView. onDestroy undoes
        // these in reverse order before clearing the reference.
        locationClient = LocationClient(mContext).apply {
            start()
            enableAssistantLocation(binding.webView)
        }
        mapWebSetting = DefaultWebViewSetting(binding.webView, null)
        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.main_color, null))
        // The refresh spinner stops at status bar height plus 60 dp, which keeps it clear of the
        // status bar.
        binding.refreshLayout.setProgressViewEndTarget(false, ScreenUtils.getStatusBarHeight() + DensityUtils.dp2px(60f))
        mapWebSetting.attachRefreshLayout(binding.refreshLayout)
        // Registered before loadUrl so the interface is present while the page first runs.
        binding.webView.addJavascriptInterface(webInteraction, "AppInteraction")
        mapWebSetting.loadUrl("$urlStr$requestUrl")
    }

    /**
     * Returns true only when WebView history existed and one step back was taken. Otherwise false
     * leaves the back press to the host.
     */
    override fun consumeBackPressed(): Boolean {
        var flag = false
        if (binding.webView.canGoBack()) {
            flag = true
            binding.webView.goBack()
        }
        return flag
    }

    override fun onDestroy() {
        super.onDestroy()
        locationClient?.disableAssistantLocation()
        locationClient?.stop()
        locationClient = null
        // Passes false to mark the page end, with the same pageType and element that
        // trackPageStart sends with true.
        AnalyticsHelper.trackPage(mContext, pageType, element, false)
    }

    override fun trackPageStart() {
        // Rebuilt on every start. For example, pageType "a" and element "b" give "web页面:a_b".
        // trackPageEnd reuses this value, so a start must precede each end.
        pageName = "web页面:${pageType}_${element}"
        EventLogger.log(3, "web", pageName)
        MobclickAgent.onPageStart(pageName)
        AnalyticsHelper.trackPage(mContext, pageType, element, true)
    }

    override fun trackPageEnd() {
        EventLogger.log(3, "web", pageName)
        MobclickAgent.onPageEnd(pageName)
    }

}
