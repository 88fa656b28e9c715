/*
 * Holds the views of the radar screen as typed fields, so callers need not look them up: the root
 * linear layout, the binding of the included title, the tab strip and the pager. The subclass
 * finds each view in the inflated tree and passes it to the constructor.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of radar_fragment: the title (included), the tab strip and the pager of radar pages. */
public abstract class RadarFragmentBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * A binding of its own, not a view; the title's views are reached through it.
     */
    public final CommonImageTitleWithShareBinding titleBinding;
    public final SmartTabLayout indicator;
    public final ViewPager viewPager;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the subclass passes 1.
     */
    protected RadarFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
            CommonImageTitleWithShareBinding titleBinding, SmartTabLayout indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBinding = titleBinding;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
