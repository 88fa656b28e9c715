/*
 * Binds a layout of one ImageView that serves as the root and as countyInfoIcon; with no variables
 * and no observed fields, executeBindings only clears the bit invalidateAll set. The private
 * constructor clears the view's tag, attaches the binding to root and schedules the first pass, in
 * that order.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class ItemWarnCountyInfoBindingImpl extends ItemWarnCountyInfoBinding  {

    public final ImageView rootView;

    /** One slot: the root ImageView, found by its tag. */
    public ItemWarnCountyInfoBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemWarnCountyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[0]);
        // Clears the lookup tag mapBindings used; the view is already held in its slot.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets bit 0, the only bit, and schedules a pass that just clears it.
        invalidateAll();
    }

    public ItemWarnCountyInfoBindingImpl(Object bindingComponent, View root, ImageView countyInfoIcon) {
        super(bindingComponent, root, countyInfoIcon);
        // The root view and countyInfoIcon are one object.
        this.rootView = countyInfoIcon;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, since nothing is registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
