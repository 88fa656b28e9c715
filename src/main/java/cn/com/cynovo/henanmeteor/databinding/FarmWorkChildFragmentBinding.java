/*
 * Abstract binding that stores eleven views as public final fields, plus one mutable presenter
 * reference. The constructor must hand the binding component, root and local field count to
 * ViewDataBinding before it assigns the views. The presenter is meant to be set through the
 * subclass's setVariable, because a direct write does not mark the binding dirty. setVariable then
 * schedules the pass that attaches the click listener to the buttons.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import presenters.BindingPresenter;

/**
 * Views of farm_work_child_fragment: the date and town buttons, the table's title, its two sort
 * buttons with their indicators, and the rows. presenter (variable 2) gets the buttons' clicks.
 */
public abstract class FarmWorkChildFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnCollapse;
    @NonNull
    public final LinearLayout btnDistrict;
    @NonNull
    public final LinearLayout btnExpand;
    @NonNull
    public final LinearLayout btnHour;
    @NonNull
    public final View collapseIndicator;
    @NonNull
    public final View expandIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTitle;

    /**
     * Public and non-final. Assigning it directly skips the dirty bit and the rebind request that
     * setVariable(2, ...) performs, so the buttons keep their old listener until some later rebind
     * runs.
     */
    public BindingPresenter presenter;

    protected FarmWorkChildFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnCollapse
        , LinearLayout btnDistrict
        , LinearLayout btnExpand
        , LinearLayout btnHour
        , View collapseIndicator
        , View expandIndicator
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , TextView tvArea
        , TextView tvDate
        , TextView tvTitle
        ) {
        // Each view argument is stored as given, without checks; the @NonNull annotations only
        // document what mapBindings is expected to supply.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCollapse = btnCollapse;
        this.btnDistrict = btnDistrict;
        this.btnExpand = btnExpand;
        this.btnHour = btnHour;
        this.collapseIndicator = collapseIndicator;
        this.expandIndicator = expandIndicator;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvArea = tvArea;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
}
