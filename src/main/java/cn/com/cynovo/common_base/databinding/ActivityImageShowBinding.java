/*
 * Abstract binding that holds the image viewer's page indicator, save image view and pager as
 * final fields that the activity reaches directly.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.widget.SafeViewPager;

import com.zhpan.indicator.IndicatorView;

/** Views of activity_image_show, the full-screen image viewer: the pager, its page indicator and the save button. */
public abstract class ActivityImageShowBinding extends ViewDataBinding {
    public final IndicatorView indicator;
    public final ImageView imageView;
    public final SafeViewPager viewPager;

    /**
     * Subclasses pass in views already found in the inflated layout; nothing here looks them up.
     */
    protected ActivityImageShowBinding(Object bindingComponent, View root, int localFieldCount, IndicatorView indicator,
            ImageView imageView, SafeViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }
}
