/*
 * Holds typed references to the six views of the list screen, fixed once at construction, so the
 * screen reads them as fields instead of looking them up by id. Its subclass supplies them from
 * the slots of its id table.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.widget.NoScrollViewPager;
import cn.com.cynovo.liveweather.widget.InterceptLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Views of liveweather_fragment (实况列表): status bar spacer, title bar, element tabs and pages. */
public abstract class LiveweatherFragmentBinding extends ViewDataBinding {
    public final TextView backView;
    public final InterceptLayout interceptLayout;
    public final View statusBarView;
    public final SmartTabLayout tabLayout;
    public final TextView tvTitle;
    public final NoScrollViewPager viewPager;

    /**
     * Parameters run alphabetically by field name rather than by slot, so the subclass must cast
     * each slot to the matching parameter.
     */
    protected LiveweatherFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView backView,
            InterceptLayout interceptLayout, View statusBarView, SmartTabLayout tabLayout, TextView tvTitle,
            NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backView = backView;
        this.interceptLayout = interceptLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
