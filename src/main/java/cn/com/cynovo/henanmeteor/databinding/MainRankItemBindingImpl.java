/*
 * Builds the ranking-row binding. The public constructor maps the row into five slots, and the
 * private one passes slots 1 to 4 straight to the parent in id order and clears the tag on the
 * root in slot 0. With no variables, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class MainRankItemBindingImpl extends MainRankItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rank_no, 1);
        sViewsWithIds.put(R.id.tv_rank_area, 2);
        sViewsWithIds.put(R.id.tv_rank_station, 3);
        sViewsWithIds.put(R.id.tv_rank_value, 4);
    }

    public MainRankItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits; this call narrows them to 0x1 and
        // schedules the first rebind, which changes no view.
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
            // Returning inside the lock reads the flag under the same monitor that the writers
            // use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
