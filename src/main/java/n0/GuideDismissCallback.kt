package n0

import L1.GuideOverlay
import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import com.umeng.analytics.MobclickAgent

/** A guide tip of the home page was closed; n 2 is the location tip. */
class GuideDismissCallback(private val fragment: MainFragment, private val n: Int) : GuideOverlay.OnDismiss {
    override fun onDismiss() {
        if (n == 2 && fragment.isAdded) {
            MobclickAgent.onEvent(fragment.mContext, "guide_main_location", HashMap())
        }
    }
}
