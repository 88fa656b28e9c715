/*
 * Holds the extreme screen's tab strip, nested title binding, place label and pager, each assigned
 * once in the constructor.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of extreme_fragment (气候统计): title, place label, period tabs and pager. */
public abstract class ExtremeFragmentBinding extends ViewDataBinding {
    public final SmartTabLayout tabLayout;
    public final ExtremeTitleBarBinding titleBar;
    public final TextView tvLocation;
    public final ViewPager viewPager;

    protected ExtremeFragmentBinding(Object bindingComponent, View root, int localFieldCount, SmartTabLayout tabLayout,
            ExtremeTitleBarBinding titleBar, TextView tvLocation, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        // Registered as contained right here in the base constructor, and the implementation does
        // not call it again; a rebind the title requests then goes through this binding.
        setContainedBinding(this.titleBar);
        this.tvLocation = tvLocation;
        this.viewPager = viewPager;
    }
}
