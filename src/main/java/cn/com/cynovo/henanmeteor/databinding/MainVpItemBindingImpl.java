/*
 * Binds a page whose only mapped view is its root grid: the id table is empty, mapBindings gets
 * one slot, and slot 0 becomes glFunctions. The dirty flag is the only state; invalidateAll sets
 * it and executeBindings clears it.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class MainVpItemBindingImpl extends MainVpItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Empty, because the only view used is the root in slot 0 and no view located by id is
        // kept.
        sViewsWithIds = new SparseIntArray();
    }

    public MainVpItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private MainVpItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid in slot 0 is both the root and glFunctions; its tag is cleared right after the
        // parent stores it.
        super(bindingComponent, root, 0
            , (GridLayout) bindings[0]
            );
        ((android.widget.GridLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
