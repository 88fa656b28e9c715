/*
 * Holds the views of the fourth radar page as typed fields: the tab list, the pull-to-refresh
 * layout and the binding of the image player included inside it. It also keeps the page view model
 * once a caller has set one. The subclass maps the views and fills the model.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

/** Views of radar_fragment_page_four: the city strip over the pull-to-refresh frame player. */
public abstract class RadarFragmentPageFourBinding extends ViewDataBinding {
    public final RecyclerView tabRecycler;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A binding, not a view; the player's own views are reached through it.
     */
    public final LayoutImgPlayBinding mapLayout;

    /**
     * Written by the subclass's setVariable and null until a caller sets it; getViewModel returns
     * it as it stands.
     */
    protected RadarPageFragmentVM mViewModel;

    protected RadarFragmentPageFourBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView tabRecycler, SwipeRefreshLayout refreshLayout, LayoutImgPlayBinding mapLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tabRecycler = tabRecycler;
        this.refreshLayout = refreshLayout;
        this.mapLayout = mapLayout;
    }

    public RadarPageFragmentVM getViewModel() {
        return mViewModel;
    }
}
