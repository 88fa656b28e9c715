/*
 * Gives typed access to the map screen's two views, a pull-to-refresh container wrapping a
 * WebView. The subclass constructor fills both final fields once, and the layout declares no
 * variable.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of liveweather_map_fragment: the H5 map page under pull-to-refresh. */
public abstract class LiveweatherMapFragmentBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    protected LiveweatherMapFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            SwipeRefreshLayout refreshLayout, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}
