/*
 * Hosts a web page in a WebView and lets the user share it to WeChat. initData reads the arguments
 * to build the request URL, title, share description and thumbnail, and sets up the WebView helper
 * with pull-to-refresh and progress. The status-bar mode found on entry is kept in mode, switched
 * to light for this page and restored in onDestroy. The back button walks web history, then the
 * fragment back stack, then the activity. Pause and resume are forwarded to the WebView and to
 * page analytics.
 */
package cn.com.cynovo.common_base

import analytics.AnalyticsHelper
import helper.ShareCallback

import screen.ScreenUtils

import tools.ActivityTracker
import utils.ClipboardHelper
import util.EventLogger

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.databinding.NotGisWebFragmentBinding

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

import web.DefaultWebViewSetting

import density.DensityUtils

class NotGisWebFragment : BaseFragment<NotGisWebFragmentBinding, BaseViewModel<*>>() {

    lateinit var defaultWebViewSetting: DefaultWebViewSetting

    /**
     * Status-bar mode read before initData forces light mode; onDestroy restores dark for 0 and
     * light for any other value.
     */
    var mode = 0
    /**
     * Page key passed to analytics in onPause and onResume; stays null when "type_param" is
     * absent.
     */
    var typeParam: String? = null
    /**
     * Query key for the current millis, added only when an "id" argument is present, so each load
     * has a distinct URL.
     */
    private val timeStampKey = "timeStamp"
    var imageUrl = ""
    var description = ""

    override fun getLayoutId(inflater: LayoutInflater?): Int =
        R.layout.not_gis_web_fragment

    override fun getVariableId(): Int {
        binding.setVariable(2, this)
        return 0
    }

    override fun consumeBackPressed(): Boolean {
        // Returning false leaves the back key to the default handling; the in-page back button is
        // handled in onClick.
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sizes the cutout spacer to the status bar height so the title row starts below it.
        binding.cutoutView.layoutParams.height = ScreenUtils.getStatusBarHeight()
        mode = ActivityTracker.statusBarMode
        ActivityTracker.setLightMode(mActivity)

        binding.apply {
            refreshLayout.setColorSchemeColors(
                resources.getColor(
                    R.color.colorPrimary,
                    null
                )
            )
            defaultWebViewSetting = DefaultWebViewSetting(webView, mActivity)
            defaultWebViewSetting.setRefreshLayout(refreshLayout)
            defaultWebViewSetting.refreshEnabled = true
            defaultWebViewSetting.refreshLayout?.isEnabled = true
            defaultWebViewSetting.progressEnabled = true
        }

        arguments?.let {
            // The cast throws if "type_param" holds anything other than a String.
            it.get("type_param")?.let { param ->
                typeParam = param as String
            }
            // A missing key yields the text "null" (a template, as toString() on the platform null throws).
            description = "${it.get("desc")}"
            binding.titleText.text = "${it.get("title")}"
            // Pages with their own title (MainFragment passes titleBar false) hide this title row.
            if (!it.getBoolean("titleBar", true)) binding.titleLayout.visibility = View.GONE
            // With id 7, a url X becomes X?id=7&timeStamp=<now millis>; without "id" the url is
            // used as given, and without "url" nothing is loaded.
            val requestUrl = it.get("url")?.let { url ->
                val staffId = it.get("id")
                if (staffId == null) {
                    url.toString()
                } else {
                    "$url?id=$staffId&$timeStampKey=${System.currentTimeMillis()}"
                }
            }
            if (requestUrl != null) {
                defaultWebViewSetting.loadUrl(requestUrl)
                EventLogger.log("request webUrl:  $requestUrl")
            }
            // The Uri step keeps only the scheme and authority (host plus any port), dropping path
            // and query; with no url at all, imageUrl stays empty.
            imageUrl = it.get("imgUrl")?.toString().orEmpty()
            // Without "imgUrl" the share thumbnail is the site root of the requested URL plus
            // "/favicon.ico".
            if (imageUrl.isEmpty()) imageUrl =
                requestUrl?.let { u -> Uri.parse(u).let { p -> "${p.scheme}://${p.authority}/favicon.ico" } }.orEmpty()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> { //返回
                // Web history is used up first, so back inside the page leaves the fragment only
                // once the WebView cannot go back.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    // Opened alone in ContainerActivity: back closes it like the back key.
                    mActivity.onBackPressed()
                }
            }
            R.id.iv_share -> { //分享
                // The current page URL goes to the clipboard before the share board opens.
                ClipboardHelper.copyToClipboard(
                    mContext,
                    binding.webView.url
                )
                val config = ShareBoardConfig()
                val title = DensityUtils.getContext().getString(R.string.app_name)
                var webUrl = binding.webView.url
                val webTitle = binding.titleText.text.toString()

                val thumb = UMImage(mActivity, imageUrl)

                var description = description


                val web = UMWeb(webUrl, webTitle, description, thumb)
                // The board offers only the two WeChat targets and shares the page URL, title row
                // text, description argument and thumbnail; results go to ShareCallback.
                ShareAction(mActivity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(ShareCallback(mActivity))
                    .open()

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super, then reapplies the status-bar mode saved in initData.
        binding.webView.destroy()
        if (mode == 0) {
            ActivityTracker.setDarkMode(mActivity)
        } else {
            ActivityTracker.setLightMode(mActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // Called with false here and true in onResume, each time with typeParam and an empty
        // string.
        AnalyticsHelper.trackPage(
            mContext,
            typeParam,
            "",
            false
        )
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()

        AnalyticsHelper.trackPage(
            mContext,
            typeParam,
            "",
            true
        )
    }
}
