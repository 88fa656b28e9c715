/*
 * Holds the views of the first radar page as typed fields: the pull-to-refresh layout and the
 * binding of the image player included inside it. It also keeps the page view model once set; the
 * subclass maps the views and stores the model.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

/** Views of radar_fragment_page_one: the pull-to-refresh around the frame player (included). */
public abstract class RadarFragmentPageOneBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A binding, not a view; the player's own views are reached through it.
     */
    public final LayoutImgPlayBinding mapLayout;

    /**
     * Written by the subclass's setVariable; stays null until a caller sets it.
     */
    protected RadarPageFragmentVM mViewModel;

    protected RadarFragmentPageOneBinding(Object bindingComponent, View root, int localFieldCount,
            SwipeRefreshLayout refreshLayout, LayoutImgPlayBinding mapLayout) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.mapLayout = mapLayout;
    }

    public RadarPageFragmentVM getViewModel() {
        return mViewModel;
    }
}
