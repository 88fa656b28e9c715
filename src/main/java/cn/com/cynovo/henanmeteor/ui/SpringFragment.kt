/*
 * Shows a fixed web page in a WebView under a custom title bar, with a refresh layout attached. An
 * AMapLocationClient supplies assistant location to the page. The back button walks WebView
 * history before popping the fragment. The share button copies the current URL and opens a share
 * board limited to two WeChat targets. Lifecycle calls are forwarded to the WebView, and onDestroy
 * tears down both the WebView and the location client.
 */
package cn.com.cynovo.henanmeteor.ui

import helper.ShareCallback

import screen.ScreenUtils

import tools.ActivityTracker
import utils.ClipboardHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.SpringFragmentBinding

import com.amap.api.location.AMapLocationClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

import web.DefaultWebViewSetting

import density.DensityUtils

class SpringFragment : BaseFragment<SpringFragmentBinding, BaseViewModel<*>>(), View.OnClickListener {

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.spring_fragment

    override fun getVariableId() = 0
    /**
     * Created in initData. onDestroy reads it unconditionally, so initData must have run before
     * the fragment is destroyed.
     */
    private lateinit var locationClientSingle: AMapLocationClient
    //分享的文字
    private val shareText = ""
    //分享的icon
    private val imageUrl = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Sizes the status-bar spacer to the system status bar height.
        binding.statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight()
        ActivityTracker.track(mActivity)
        // Only the refresh-layout attachment is used; the settings object is not stored.
        DefaultWebViewSetting(binding.webView, mActivity).attachRefreshLayout(binding.refreshLayout)

        binding.tvTitle.text = "平安春运"
        binding.webView.loadUrl("http://weather-site.example:800/pacy")
        binding.ivBack.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        locationClientSingle = AMapLocationClient(mActivity)

        // Lets the loaded page use this client's location. onDestroy stops this before destroying
        // the client.
        locationClientSingle.startAssistantLocation(binding.webView)
    }

    /**
     * Returns false even when the WebView has history. Only the on-screen back button walks the
     * history.
     */
    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                if (binding.webView.canGoBack()) binding.webView.goBack()
                else parentFragmentManager.popBackStack()
            }

            R.id.iv_share -> {
                // Copied first, so the URL is on the clipboard whichever target is picked or if
                // sharing is cancelled.
                ClipboardHelper.copyToClipboard(mContext, binding.webView.url)
                val config = ShareBoardConfig()
                val appName = DensityUtils.getAppResources().getString(cn.com.cynovo.common_base.R.string.app_name)
                // The share card uses the current URL, the title bar text as title, shareText as
                // description and imageUrl as thumbnail.
                val web = UMWeb(binding.webView.url, binding.tvTitle.text.toString(), shareText, UMImage(mActivity, imageUrl))
                ShareAction(mActivity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(ShareCallback(mActivity))
                    .open()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView can suspend its page work while hidden.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy. Assistant location is then stopped
        // before the client itself is destroyed.
        binding.webView.destroy()
        locationClientSingle.stopAssistantLocation()
        locationClientSingle.onDestroy()
    }

}
