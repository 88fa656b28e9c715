/*
 * Opens the live-data page from a home-screen widget tap. initData logs one analytics event,
 * builds the fragment behind route "/live/lite_main" with latestElementFlagStr set to "RAIN", and
 * adds it into R.id.main. Back closes the whole activity. Resume and pause report the start and
 * end of the page.
 */
package cn.com.cynovo.henanmeteor.ui

import analytics.AnalyticsHelper
import router.ARouterWrapper
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.ActivityWidgetLiveSummaryBinding
import com.umeng.analytics.MobclickAgent

class WidgetLiveActivity : BaseFragmentActivity<ActivityWidgetLiveSummaryBinding, BaseViewModel<*>>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_widget_live_summary
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsHelper.onEvent(this,"widget_click_list_action")
        // The router result is cast straight to Fragment, so a route that yields anything else
        // throws ClassCastException here.
        val fragment = ARouterWrapper
            .build("/live/lite_main")
            .withString("latestElementFlagStr", "RAIN")
            .navigation() as Fragment
        // The fragment's simple class name serves as both the back-stack entry name and the
        // fragment tag.
        mFragmentManager.beginTransaction()
            .addToBackStack(fragment.javaClass.kotlin.simpleName)
            .add(R.id.main, fragment,fragment.javaClass.kotlin.simpleName)
            .commit()
    }

    /**
     * Back finishes the activity instead of popping the added fragment, so the back-stack entry is
     * never popped by Back.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("WidgetLiveActivity")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("WidgetLiveActivity")
    }
}
