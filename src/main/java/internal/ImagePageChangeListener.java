package internal;

import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.ImageShowActivity;

/** Keeps the image viewer's current position in step with the pager. */
public class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImageShowActivity activity;

    public ImagePageChangeListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
    }
}
