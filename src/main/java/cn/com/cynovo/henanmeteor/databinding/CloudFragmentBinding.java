/*
 * Holds typed references to the cloud screen's root layout, nested title binding, tab strip and
 * pager, each fixed once in the constructor.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of cloud_fragment: the title (included), the FY-2 / FY-4 tab strip and the pager of their pages. */
public abstract class CloudFragmentBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * A nested binding rather than a view; the subclass registers it as contained and forwards
     * invalidation, pending checks, lifecycle owner and execution to it.
     */
    public final CommonImageTitleWithShareBinding titleBar;
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;

    protected CloudFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
            CommonImageTitleWithShareBinding titleBar, SmartTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
