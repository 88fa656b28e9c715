/*
 * Builds the trend layout binding used inside the station element tab. mapBindings fills three
 * slots: the root at 0, the forecast list at 1 and the past list at 2. The dirty flag starts with
 * every bit set, becomes 1 after the constructor's invalidateAll and returns to 0 once
 * executeBindings runs, and hasPendingBindings reports exactly that state.
 */
package cn.com.cynovo.liveweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.liveweather.R;

public class LiveweatherStationTrendBindingImpl extends LiveweatherStationTrendBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots: 0 root, then the views the screen reads by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_future, 1);
        sViewsWithIds.put(R.id.rv_past, 2);
    }

    public LiveweatherStationTrendBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LiveweatherStationTrendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: the base constructor takes rvFuture first, which matches slot 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is assigned under the lock, so a concurrent hasPendingBindings or
                // executeBindings sees a consistent value.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later rather than at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nothing is nested here, so no child binding is asked.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variable; the screen sets its views itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
