/*
 * Gives typed access to the two views of a material list page, the list and the refresh layout
 * around it. The subclass fills both from the inflated tree.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A paged material list page: the list inside its pull-to-refresh layout. */
public abstract class ServiceMaterialChildFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The local field count goes straight to ViewDataBinding; the subclass passes 0, so nothing is
     * observed.
     */
    protected ServiceMaterialChildFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
