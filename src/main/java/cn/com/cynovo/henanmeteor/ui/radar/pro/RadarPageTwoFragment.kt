/*
 * Reuses ImpendingFragment's screen and layout inside the radar pages. After the parent's initData
 * it tracks the hosting activity with ActivityTracker and sets the time bar to 50dp, converted to
 * pixels. initViewObservable keeps the parent's observers and then listens for page selection from
 * the parent RadarFragment.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import density.DensityUtils
import page.PageSelectCallback
import tools.ActivityTracker

open class RadarPageTwoFragment : ImpendingFragment(), View.OnClickListener {
    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.impending_fragment
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        ActivityTracker.track(mActivity)

        binding.timeBar.layoutParams.height = DensityUtils.dp2px(50F)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        initPageSelectionEvent()
    }

    private fun initPageSelectionEvent() {
        val parentFragment = parentFragment
        // Under any other parent, no page-selection callback is registered; the observer is tied
        // to this fragment's lifecycle.
        if (parentFragment is RadarFragment) {
            parentFragment.pageSelectEvent
                .observe(this, PageSelectCallback(parentFragment, this))
        }
    }

    override fun loadImpendingInfo(longitude: Double, latitude: Double) {
        super.loadImpendingInfo(longitude, latitude)
    }

    override fun markInflated() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
