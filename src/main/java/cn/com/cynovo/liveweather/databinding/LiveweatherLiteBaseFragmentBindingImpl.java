/*
 * Keeps the lite rank page in step with its view model through one 64-bit dirty mask. setVariable
 * and the three observed fields each set their own bit, and invalidateAll sets the full-rebind
 * bit. Each of these paths then calls, or lets the binding schedule, executeBindings. That method
 * takes and clears the mask under a lock and updates only the views whose bits are set. The two
 * text views in slots 1 and 2 are bound here and are not exposed on the base class.
 */
package cn.com.cynovo.liveweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM;

/**
 * Binds a lite rank page's view model: displayField (the data time), rangeField (the rain summary),
 * loadingField (the refresh spinner); pulling to refresh runs rankListeners. Dirty bits: 0x1
 * displayField, 0x2 rangeField, 0x4 loadingField, 0x8 view model, 0x10 full rebind.
 */
public class LiveweatherLiteBaseFragmentBindingImpl extends LiveweatherLiteBaseFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1, bound to displayField.
     */
    public final TextView mboundView1;
    /**
     * Slot 2, bound to rangeField.
     */
    public final TextView mboundView2;

    static {
        // Slots 0-2: the root and the two bound texts; the views the screen reads follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_top_view, 3);
        sViewsWithIds.put(R.id.city_select_view, 4);
        sViewsWithIds.put(R.id.header_view, 5);
        sViewsWithIds.put(R.id.home_live_rain_time_wrapper, 6);
        sViewsWithIds.put(R.id.iv_sort, 7);
        sViewsWithIds.put(R.id.load_more_line, 8);
        sViewsWithIds.put(R.id.refresh_button, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.refresh_view, 11);
        sViewsWithIds.put(R.id.rv_rank, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.search_view, 14);
        sViewsWithIds.put(R.id.station_group_view, 15);
        sViewsWithIds.put(R.id.tab_recycler_view, 16);
        sViewsWithIds.put(R.id.turn_tv, 17);
        sViewsWithIds.put(R.id.tv_city, 18);
        sViewsWithIds.put(R.id.tv_city_top, 19);
        sViewsWithIds.put(R.id.tv_load_more, 20);
        sViewsWithIds.put(R.id.tv_station_group, 21);
    }

    public LiveweatherLiteBaseFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 22 slots: the root, two bound texts and the 19 base views listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private LiveweatherLiteBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, matching the local ids 0 to 2 that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 3
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (SwipeRefreshLayout) bindings[10]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[12]
            , (NestedScrollView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass sets both texts, the spinner and the refresh
        // listener even before a view model exists; with none, the texts are empty, the spinner is
        // off and the listener is null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 6, the view model, is accepted.
        if (6 != variableId) {
            return false;
        }
        // A variable that is not a LiveWeatherBaseVM fails this cast with ClassCastException. Null
        // is accepted and clears every bound view on the next pass.
        this.mViewModel = (LiveWeatherBaseVM) variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0-2 are displayField, rangeField and loadingField, as registered below.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // For example, a change to rangeField (local id 1) sets 0x2, which in executeBindings
            // matches only mask 0x1a, so only the rain summary text is rewritten.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveWeatherBaseVM viewModel = mViewModel;
        ObservableField display = viewModel == null ? null : viewModel.displayField;
        ObservableField range = viewModel == null ? null : viewModel.rangeField;
        ObservableField loading = viewModel == null ? null : viewModel.loadingField;
        // Registering on every pass moves the listeners onto a new view model's fields and drops
        // the old ones; a null field leaves its slot unobserved.
        updateRegistration(0, display);
        updateRegistration(1, range);
        updateRegistration(2, loading);
        // 0x19 is the displayField bit plus the view-model and full-rebind bits; the next two
        // masks follow the same pattern for bits 0x2 and 0x4.
        if ((dirtyFlags & 0x19L) != 0) {
            Object text = display == null ? null : display.get();
            mboundView1.setText(text == null ? "" : text.toString());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            Object text = range == null ? null : range.get();
            mboundView2.setText(text == null ? "" : text.toString());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            Object value = loading == null ? null : loading.get();
            // Only Boolean TRUE shows the spinner; null or any other value hides it.
            refreshLayout.setRefreshing(Boolean.TRUE.equals(value));
        }
        // The listener depends on no observed field, so it is replaced only when the view model
        // changes or everything rebinds; a null view model removes it.
        if ((dirtyFlags & 0x18L) != 0) {
            // The lambda captures this pass's view model, so pointing it at another one takes a
            // rebind, which bit 0x8 triggers.
            refreshLayout.setOnRefreshListener(viewModel == null ? null : () -> viewModel.rankListeners.execute());
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayField
        flag 1 (0x2L): viewModel.rangeField
        flag 2 (0x4L): viewModel.loadingField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
