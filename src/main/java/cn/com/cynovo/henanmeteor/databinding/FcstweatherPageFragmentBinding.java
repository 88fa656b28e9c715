/*
 * Declares typed references to the forecast page's views, each stored once in a public final field
 * so callers reach a view without an id lookup. A subclass finds the views in the inflated tree
 * and hands them to the constructor. No variable or view model field is declared here, so the
 * fields are the whole contract.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fcstweather_page_fragment: period tabs, the image with its time and button, the ranking. */
public abstract class FcstweatherPageFragmentBinding extends ViewDataBinding {
    public final NestedScrollView contentView;
    public final RecyclerView tabList;
    public final TextView timeText;
    public final ImageView image;
    public final ImageView actionButton;
    public final TextView unitTitle;
    public final TextView windExtraTitle;
    public final View windExtraView;
    public final RecyclerView rankList;

    /**
     * Arguments are assigned by position with no checks, so the subclass must pass the views in
     * exactly this order.
     */
    protected FcstweatherPageFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            NestedScrollView contentView, RecyclerView tabList, TextView timeText, ImageView image, ImageView actionButton,
            TextView unitTitle, TextView windExtraTitle, View windExtraView, RecyclerView rankList) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.tabList = tabList;
        this.timeText = timeText;
        this.image = image;
        this.actionButton = actionButton;
        this.unitTitle = unitTitle;
        this.windExtraTitle = windExtraTitle;
        this.windExtraView = windExtraView;
        this.rankList = rankList;
    }
}
