/*
 * Shows a web map page in a WebView with a JavaScript bridge and a location client alongside it.
 * initData injects the route arguments, optionally overrides them from url_param-style keys, and
 * extends requestUrl with a request time, the element and the user's token, level and area code
 * before loading urlParam plus requestUrl. Back presses step back through the WebView history
 * first. Page tracking names the page from typeParam and eleParam, and onDestroy stops location.
 */
package cn.com.cynovo.liveweather.ui

import analytics.AnalyticsHelper
import screen.ScreenUtils
import bridge.JsBridge
import tools.ActivityTracker
import util.EventLogger
import callback.WebCallbackHandler
import user.UserHolder
import router.ARouterWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.UserCommon
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.databinding.LiveweatherMapFragmentBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.LocationClient
import com.umeng.analytics.MobclickAgent
import util.AppUtils
import web.DefaultWebViewSetting
import density.DensityUtils

@Route(path = "/live/map")
class MapFragment : BaseFragment<LiveweatherMapFragmentBinding, BaseViewModel<*>>() {
    val timeParamName = "requestTimeMillis"
    /**
     * notchHeight is the status-bar height doubled and passed through px2dp. The timeStamp is
     * fixed when the fragment is constructed, while requestTimeMillis is added later, in initData.
     */
    var requestUrl = "?notchHeight=${
        DensityUtils.px2dp(ScreenUtils.getStatusBarHeight()
            .toFloat() * 2)
    }&timeStamp=${System.currentTimeMillis()}"
    @JvmField
    var urlParam = ""
    @JvmField
    var eleParam: String? = ""
    @JvmField
    var typeParam: String? = ""
    @JvmField
    var userCommon: UserCommon? = null
    var locationClient: LocationClient? = null
    lateinit var webInteraction: JsBridge
    lateinit var mapWebSetting: DefaultWebViewSetting
    var pageName = ""

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_map_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouterWrapper.getInstance().inject(this)
        ActivityTracker.track(mActivity)
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        //创建与HTML交互的对象
        webInteraction = JsBridge(mActivity)
        webInteraction.callbackListener = WebCallbackHandler(this, 1)

        // startTimeMillis lives in the companion, so every MapFragment shares it, and the one that
        // last ran initData sets it.
        startTimeMillis = System.currentTimeMillis()
        requestUrl += "&$timeParamName=${startTimeMillis}"

        EventLogger.log(2, "liveRequestTime", AppUtils.formatTime(startTimeMillis))

        // These keys are read only when url_param is present, and they override whatever inject
        // set from urlStr, eleStr and typeStr. In that case user_common_param must hold a
        // UserCommon, because the cast is not nullable.
        arguments?.run {
            getString("url_param")?.let {
                urlParam = it
                eleParam = getString("ele_param")
                typeParam = getString("type_param")
                userCommon = getSerializable("user_common_param") as UserCommon
            }
        }
        // Publishes the user to UserHolder for code outside this fragment.
        UserHolder.userCommon = userCommon
        // A null value prints as "null" in these templates; with no user, for example, this gives
        // userToken=null&userLevel=null.
        requestUrl += "&element=${eleParam}&userToken=${userCommon?.token}&userLevel=${userCommon?.level}&userAdCode=${userCommon?.levelAdCode}"
        //启动定位
        locationClient = LocationClient(mContext).also { it.start() }
        locationClient!!.enableAssistantLocation(binding.webView)

        mapWebSetting = DefaultWebViewSetting(binding.webView, null)
        binding.refreshLayout.setColorSchemeColors(
            resources.getColor(R.color.colorPrimary, null)
        )
        binding.refreshLayout.setProgressViewEndTarget(
            false,
            ScreenUtils.getStatusBarHeight() + (DensityUtils.dp2px(60F))
        )

        mapWebSetting
            .bindRefreshLayout(binding.refreshLayout)

        // The bridge is registered before loadUrl, so page scripts can reach AppInteraction from
        // the first load.
        binding.webView.addJavascriptInterface(
            webInteraction,
            "AppInteraction"
        )

        mapWebSetting.loadUrl(
            urlParam + requestUrl
        )
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun consumeBackPressed(): Boolean {
        // Returning true tells the caller that the back press was used for WebView history; false
        // lets normal back handling run.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    override fun trackPageEnd() {
        EventLogger.log(3, "web", pageName)
        MobclickAgent.onPageEnd(pageName)

    }

    override fun trackPageStart() {
        // pageName is set here and reused by trackPageEnd, so the start and end events name the
        // same page.
        pageName = "web页面:${typeParam}_${eleParam}"
        EventLogger.log(3, "web", pageName)
        MobclickAgent.onPageStart(pageName)
        AnalyticsHelper.trackPage(mContext, typeParam, eleParam, true)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Assistant location is turned off before the client stops, which reverses the setup order
        // used in initData.
        locationClient?.disableAssistantLocation()
        locationClient?.stop()
        AnalyticsHelper.trackPage(mContext, typeParam, eleParam, false)
    }

    companion object {
        val baseValue = 0
        var startTimeMillis: Long = System.currentTimeMillis()
    }


}
