/*
 * Concrete binding for the push live layout. Its single dirty bit is its only state, and
 * executeBindings has nothing to set but clears that bit.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPushLiveBindingImpl extends ActivityPushLiveBinding {

    public ActivityPushLiveBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Clearing the root's tag before setRootTag lets the binding store itself on the root, so
        // it can later be looked up from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // Rejects every variable id, as the layout declares none.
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
