/*
 * Builds a TyphoonHistoryBinding from an inflated view tree. mapBindings places the root
 * LinearLayout in slot 0 and the two RecyclerViews in slots 1 and 2. The constructor hands the
 * lists on, clears the root tag, registers the binding on the root and schedules a pass. With no
 * variables, the pass only clears the one dirty bit that hasPendingBindings checks.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class TyphoonHistoryBindingImpl extends TyphoonHistoryBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.year_list, 1);
        sViewsWithIds.put(R.id.history_list, 2);
    }

    public final LinearLayout rootView;

    public TyphoonHistoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root plus year_list and history_list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TyphoonHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both casts must match the layout's view classes, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Drops the all-ones initial flags to the single 0x1 bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
