/*
 * Holds this cloud page's sub-tab list, refresh container and nested image-player binding, and the
 * view model returned by getViewModel.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.viewmodel.cloud.CloudPageFragmentVM;

/** Views of cloud_fragment_page_two: the sub-tab row and, in a pull-to-refresh, the frame player (included). */
public abstract class CloudFragmentPageTwoBinding extends ViewDataBinding {
    public final RecyclerView rvTabs;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * A nested binding; the subclass drives its invalidation, pending checks, lifecycle owner and
     * execution.
     */
    public final LayoutImgPlayBinding layoutCloud;

    /**
     * Assigned by the subclass's setVariable; stays null until a view model is set.
     */
    protected CloudPageFragmentVM mViewModel;

    protected CloudFragmentPageTwoBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView rvTabs, SwipeRefreshLayout refreshLayout, LayoutImgPlayBinding layoutCloud) {
        super(bindingComponent, root, localFieldCount);
        this.rvTabs = rvTabs;
        this.refreshLayout = refreshLayout;
        this.layoutCloud = layoutCloud;
    }

    public CloudPageFragmentVM getViewModel() {
        return mViewModel;
    }
}
