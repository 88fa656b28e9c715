package ui

import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.common_base.PhotoSelectActivity

/** Keeps the photo preview's current position and its "n/total" label in step with the pager. */
class PhotoPageChangeListener(private val activity: PhotoSelectActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.position = position
        activity.indexText.text = "${position + 1}/${activity.photoList.size}"
    }
}
