/*
 * Gives typed access to the station page's views: a navigation text view, the tab strip, the pager
 * of element pages and the included title layout's binding. The subclass constructor sets each
 * field once. The title binding is registered as contained, so its rebinds run through this
 * binding.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.databinding.ViewDataBinding;

/** Views of liveweather_station_fragment: the station page (title, navigation strip, element tabs and pages). */
public abstract class LiveweatherStationFragmentBinding extends ViewDataBinding {
    public final TextView constantNav;
    public final LiveweatherStationTitleBinding layoutStationTitle;
    public final SmartTabLayout tab;
    public final ViewPager viewpager;

    protected LiveweatherStationFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            TextView constantNav,
            LiveweatherStationTitleBinding layoutStationTitle,
            SmartTabLayout tab,
            ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.constantNav = constantNav;
        this.layoutStationTitle = layoutStationTitle;
        setContainedBinding(this.layoutStationTitle);
        this.tab = tab;
        this.viewpager = viewpager;
    }
}
