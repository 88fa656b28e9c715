package uikit

import android.view.View
import cn.com.cynovo.common_base.base.BaseFragment

/** A title's clicks; n 8 is the back icon of a title-only screen (特殊观测): it leaves the screen. */
class ClickHandler(private val n: Int, private val fragment: BaseFragment<*, *>) : View.OnClickListener {

    override fun onClick(v: View) {
        if (n == 8) fragment.mActivity.onBackPressed()
    }
}
