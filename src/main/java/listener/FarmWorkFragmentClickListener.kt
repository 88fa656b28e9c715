package listener

import android.view.View
import capture.ViewBitmapUtils
import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkFragment
import toolkit.ImageSaver

/** FarmWorkFragment's title buttons: n 0 the right one (saves a screenshot to share), 1 back. */
class FarmWorkFragmentClickListener(private val fragment: FarmWorkFragment, private val n: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (n) {
            0 -> ImageSaver().save(fragment.mActivity, ViewBitmapUtils.getViewBitmap(fragment.view ?: return))
            else -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
