/*
 * Keeps the locations screen's root, list, search view, title text and spacer as final fields.
 * Seven fields hold six views, because one back icon is published under two names.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.widget.MaterialSearchView;

/**
 * Views of main_fragment_locations. The back icon is read as ivBack (LocationsFragment) and
 * backButton (WidgetLocationsFragment), the search entry as ivSearch, the status-bar spacer as
 * cutoutView.
 */
public abstract class MainFragmentLocationsBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView ivBack;
    /**
     * The same ImageView as ivBack, so a click listener set through one name replaces any listener
     * set through the other.
     */
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final MaterialSearchView searchView;
    /**
     * Holds the TextView passed as titleText, so only TextView methods apply to it.
     */
    public final TextView ivSearch;
    public final View cutoutView;

    protected MainFragmentLocationsBinding(Object bindingComponent, View root, LinearLayout rootLayout,
            ImageView backIcon, RecyclerView recyclerView, MaterialSearchView searchView, TextView titleText,
            View titleBar) {
        // 0 local fields: nothing here is observed or rebound.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.ivBack = backIcon;
        this.backButton = backIcon;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.ivSearch = titleText;
        this.cutoutView = titleBar;
    }
}
