/*
 * Gives typed access to the views of the spring screen: a status bar view, back and share icons,
 * the title text, and a web view inside a pull-to-refresh layout. The subclass finds each view by
 * its id and passes it to the constructor in the order the parameters are declared.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of spring_fragment (平安春运): the title row and the H5 page under pull-to-refresh. */
public abstract class SpringFragmentBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Declared as a plain View, so the layout may use any view type in this slot.
     */
    public final View statusBar;
    public final TextView tvTitle;
    public final WebView webView;

    /**
     * Six views follow the local field count; the subclass passes 0 for the count, so nothing is
     * observed.
     */
    protected SpringFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack,
            ImageView ivShare, SwipeRefreshLayout refreshLayout, View statusBar, TextView tvTitle, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
