/*
 * Shows WidgetLocationsFragment in the shared widget layout through the base class's
 * switchFragment. Page start and end are reported on resume and pause.
 */
package cn.com.cynovo.henanmeteor.ui

import android.os.Bundle
import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.ActivityWidgetLiveSummaryBinding
import com.umeng.analytics.MobclickAgent

class WidgetLocChoseActivity : BaseFragmentActivity<ActivityWidgetLiveSummaryBinding, BaseViewModel<*>>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_widget_live_summary
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // No arguments are passed because WidgetLocationsFragment reads the launching intent's
        // extras itself through mActivity.
        switchFragment(WidgetLocationsFragment::class.java.canonicalName, null)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("WidgetLocChoseActivity")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("WidgetLocChoseActivity")
    }
}
