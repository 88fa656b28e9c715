/*
 * Binds the single-page forecast layout and keeps its pull-to-refresh spinner in step with the
 * view model's loading flag. setVariable stores the view model and sets bit 0x2, a change in the
 * watched loading field sets 0x1 through onFieldChange, and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock. It then registers the current
 * loading field as local field 0 and sets the spinner from that field's value.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM;

public class FcstweatherSinglePageFragmentBindingImpl extends FcstweatherSinglePageFragmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six views are found by id. Slot 5, the refresh layout, has no entry here and is found by
        // its tag, as is the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_region_prev, 1);
        sViewsWithIds.put(R.id.iv_region_next, 2);
        sViewsWithIds.put(R.id.rv_fcst_images, 3);
        sViewsWithIds.put(R.id.rv_fcst_tabs, 4);
        sViewsWithIds.put(R.id.tv_region, 6);
        sViewsWithIds.put(R.id.tv_fcst_title, 7);
    }

    public FcstweatherSinglePageFragmentBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root, the six ids and the tag-found refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FcstweatherSinglePageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because exactly one observable, the loading field, is
        // watched.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tag by which the refresh layout was found; this is the one view the pass
        // writes to.
        this.e.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit; any of the three bits makes executeBindings refresh the
                // spinner.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type passed under
            // BR.viewModel. Null is accepted and makes the next pass turn the spinner off.
            mViewModel = (FcstWeatherSinglePageVM) variable;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            // Notifies property observers, then asks for a rebind, so the new view model takes
            // effect in the next pass rather than at once.
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to local field 0 reported with BR._all is accepted. Returning true lets
        // the library schedule a rebind; other ids return false and trigger nothing.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** e.refreshing = viewModel.loading, watched as local field 0. */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FcstWeatherSinglePageVM viewModel = mViewModel;
        // A null view model yields a null field, which unregisters any earlier loading field and
        // sets refreshing to false.
        ObservableField<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering again on each pass moves the listener to the current view model's field,
            // so a replaced view model no longer drives the spinner.
            updateRegistration(0, loading);
            Boolean value = loading != null ? loading.get() : null;
            // Unboxes with a null guard, so a null field or a field holding null shows no spinner;
            // for example, loading.set(true) sets bit 0x1 and the next pass calls
            // setRefreshing(true).
            e.setRefreshing(value != null && value);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
