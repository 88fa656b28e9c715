/*
 * Generated data binding for the thunder fragment layout. It pushes the view model's refresh
 * command, refreshing state and text into the root SwipeRefreshLayout and one TextView.
 * setVariable and onFieldChange only set dirty bits and request a rebind. executeBindings takes
 * and clears those bits under the lock, then updates just the views whose mask overlaps them. The
 * text and isRefreshing observable fields are registered under local ids 0 and 1, so their change
 * notices come back through onFieldChange.
 */
package cn.com.cynovo.liveweather.databinding;

import holders.LazyHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM;

import com.amap.api.maps.TextureMapView;

import listener.RefreshListener;

public class LiveweatherThunderFragmentBindingImpl extends LiveweatherThunderFragmentBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills, and the constructor casts
     * slots from it into the superclass's view fields. Slots 0 and 1 are not listed here; they
     * hold the root SwipeRefreshLayout and the bound TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The TextView from slot 1, whose text follows the view model's text field.
     */
    public final TextView mboundView2;
    // bit 0: text, bit 1: refreshing state, bit 2: view model, bit 3: rebind all
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.cv, 4);
        sViewsWithIds.put(R.id.mv_map, 5);
        sViewsWithIds.put(R.id.v_legend, 6);
        sViewsWithIds.put(R.id.tv_radar_desc, 7);
        sViewsWithIds.put(R.id.iv_none_thunder, 8);
        sViewsWithIds.put(R.id.cl_legend, 9);
        sViewsWithIds.put(R.id.v_legend_1, 10);
        sViewsWithIds.put(R.id.tv_legend_1, 11);
        sViewsWithIds.put(R.id.v_legend_2, 12);
        sViewsWithIds.put(R.id.tv_legend_2, 13);
        sViewsWithIds.put(R.id.v_legend_3, 14);
        sViewsWithIds.put(R.id.tv_legend_3, 15);
        sViewsWithIds.put(R.id.ll_stat, 16);
        sViewsWithIds.put(R.id.sl, 17);
        sViewsWithIds.put(R.id.rv_data, 18);
        sViewsWithIds.put(R.id.v_load_more, 19);
        sViewsWithIds.put(R.id.tv_load_more, 20);
        sViewsWithIds.put(R.id.v_go_top, 21);
    }

    /**
     * Allocates 22 slots, one more than the highest index in sViewsWithIds (21), and lets
     * mapBindings fill them from root before the private constructor hands them out.
     */
    public LiveweatherThunderFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot in the layout; a mismatch throws
     * ClassCastException while the binding is being built.
     */
    private LiveweatherThunderFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[9]
                , (TextureMapView) bindings[5]
                , (NestedScrollView) bindings[2]
                , (RecyclerView) bindings[18]
                , (StatefulLayout) bindings[17]
                , (SwipeRefreshLayout) bindings[0]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (View) bindings[21]
                , (View) bindings[10]
                , (View) bindings[12]
                , (View) bindings[14]
                , (View) bindings[19]
        );
        // Clears the tag that mapBindings read to locate this view, now that the view is held in a
        // field.
        this.refreshLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        // Links root to this binding so the binding can be found from the view later.
        setRootTag(root);
        // 初始化数据绑定
        invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 3 alone. Every mask in executeBindings includes bit 3, so
     * the next pass rebinds the listener, the refreshing state and the text.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the -1 start value before the constructor's
     * invalidateAll; only executeBindings brings the flags back to zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 6 is accepted, as the view model; any other id returns false and changes nothing.
     * Setting it marks bit 2, which every mask in executeBindings covers. A null view model is
     * stored as is, and the next pass binds null text, false refreshing and a listener built from
     * null.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            this.viewModel = (LiveWeatherThunderVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes change notices by the local id the field was registered under in executeBindings: 0
     * for text, 1 for isRefreshing. Only fieldId 0 sets a bit; any other fieldId, or an unknown
     * local id, returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Sets bit 0, so the next executeBindings reapplies only the text.
     */
    public final boolean onChangeViewModelText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Example: a text change alone leaves 0x1. 0x1 & 0xd is nonzero, but 0x1 & 0xc and 0x1 & 0xe
     * are zero, so only setText runs. Setting the view model leaves 0x4, which overlaps all three
     * masks.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelLoadingGet = null;
        LiveWeatherThunderVM viewModel = this.viewModel;
        LazyHolder listenerImage = null;
        String viewModelTextGet = null;
        ObservableField<Boolean> viewModelLoading = null;
        ObservableField<String> viewModelText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;

        // 0xf covers all four bits; the view model's fields are read only when at least one bit is
        // set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    listenerImage = viewModel.onRefreshCommand;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.text;
                }
                // Registers the current text field under local id 0 so its changes reach
                // onFieldChange; this runs even when the view model is null.
                updateRegistration(0, viewModelText);

                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.isRefreshing;
                }
                updateRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }

                // safeUnbox turns a null Boolean, whether from a missing view model or an unset
                // field, into false.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A new RefreshListener wraps the command each time bit 2 or 3 is set; it wraps null
            // when there is no view model.
            this.refreshLayout.setOnRefreshListener(new RefreshListener(listenerImage));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
    }
}
