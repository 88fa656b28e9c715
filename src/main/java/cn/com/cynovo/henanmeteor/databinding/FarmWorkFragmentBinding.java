/*
 * Abstract binding that exposes a tab strip, a pager and the nested binding of an included title
 * layout as public final fields. The constructor forwards its first three arguments to
 * ViewDataBinding and then stores the views and the nested binding.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of farm_work_fragment: the included title, the tab strip and the pager. */
public abstract class FarmWorkFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final FarmWorkTitleBinding titleBar;
    @NonNull
    public final ViewPager viewPager;

    protected FarmWorkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartTabLayout tabLayout
        , FarmWorkTitleBinding titleBar
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        // Marks the title binding as contained in this one, so the title's rebind requests go
        // through this binding instead of running on their own.
        setContainedBinding(this.titleBar);
        this.viewPager = viewPager;
    }
}
