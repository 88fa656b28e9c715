/*
 * Abstract binding that exposes a RecyclerView and a SwipeRefreshLayout as public final fields.
 * The constructor forwards the binding arguments to ViewDataBinding and stores both views, which
 * leaves adapters and refresh listeners to the caller.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of extreme_today_fragment: the extremes rows under pull-to-refresh. */
public abstract class ExtremeTodayFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    protected ExtremeTodayFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
