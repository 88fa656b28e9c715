/*
 * Abstract binding that exposes the root ConstraintLayout, a tab strip, a pager and the nested
 * binding of an included title layout. The constructor forwards the first three arguments to
 * ViewDataBinding and stores the rest. The title binding is stored under two field names.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of fcstweather_fragment: the title (included), the element tab strip and the pager of its pages. */
public abstract class FcstweatherFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootView;
    public final SmartTabLayout tabLayout;
    public final CommonImageTitleWithShareBinding titleBar;
    public final CommonImageTitleWithShareBinding titleBinding;
    public final ViewPager viewPager;

    protected FcstweatherFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootView,
            SmartTabLayout tabLayout, CommonImageTitleWithShareBinding titleBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        // titleBinding and titleBar hold the same object, so either name reaches the same nested
        // binding and its views.
        this.titleBinding = titleBar;
        this.viewPager = viewPager;
    }
}
