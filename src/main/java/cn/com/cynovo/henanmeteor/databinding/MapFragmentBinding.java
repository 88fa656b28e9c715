/*
 * Keeps the map screen's refresh container and web view, which the subclass passes in; each is
 * stored once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of map_fragment: the H5 map page under pull-to-refresh. */
public abstract class MapFragmentBinding extends ViewDataBinding {
    /**
     * Slot 1 of the subclass's mapping; the web view is slot 2.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    protected MapFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            SwipeRefreshLayout refreshLayout, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}
