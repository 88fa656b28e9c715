/*
 * Builds the station picker binding by mapping the sheet into nine slots: the root layout at 0 and
 * eight views found by id at 1 to 8, passed to the parent in slot order. After construction one
 * dirty bit is pending. With no variables declared, setVariable refuses every id and
 * executeBindings only clears the bit.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class PushDialogStationChoseBindingImpl extends PushDialogStationChoseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.confirm, 3);
        sViewsWithIds.put(R.id.normal, 4);
        sViewsWithIds.put(R.id.minual, 5);
        sViewsWithIds.put(R.id.agriculture, 6);
        sViewsWithIds.put(R.id.option, 7);
        sViewsWithIds.put(R.id.option_sub, 8);
    }

    public PushDialogStationChoseBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Nine slots: the root plus the eight ids registered above; a larger id table needs a
        // matching count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PushDialogStationChoseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayout right after this call, so the root must be a LinearLayout
        // or the binding fails while it is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind that changes no view.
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
            // Leaves the flag at zero until the next invalidateAll, so hasPendingBindings is false
            // in between.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
