/*
 * Tracks rebind state for a layout whose only mapped view is a FrameLayout root: the constructor
 * maps one slot, clears the root's tag, stores itself on the root and marks one dirty bit that
 * each pass clears.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ExtremeNotTodayFragmentBindingImpl extends ExtremeNotTodayFragmentBinding {

    public ExtremeNotTodayFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ExtremeNotTodayFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: nothing is observed, so onFieldChange has no slot to match.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field initializer set right after super returned,
        // leaving 0x1 for the first pass.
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
        // No included binding exists, so the own bit alone decides.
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
            // Nothing is bound, so the pass is only this flag reset under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
