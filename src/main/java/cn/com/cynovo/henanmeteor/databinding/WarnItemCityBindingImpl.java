/*
 * Builds the signal item binding. mapBindings fills two slots: the root FrameLayout and iv_signal
 * by id. The private constructor forwards them to the public four-argument one, which passes them
 * up as container and signalImage and keeps container as rootView. It then clears the root tag,
 * registers on the root and calls invalidateAll. No variables exist, so every pass only clears the
 * dirty bit.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class WarnItemCityBindingImpl extends WarnItemCityBinding {

    /** Slot 1 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_signal, 1);
    }

    public final FrameLayout rootView;

    public WarnItemCityBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private WarnItemCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegating with this(...) sets rootView before the lines below use it; bindings[0]
        // becomes both container and rootView.
        this(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets fields only; used directly with views already at hand, it neither clears tags,
     * registers on the root nor schedules a pass.
     */
    public WarnItemCityBindingImpl(Object bindingComponent, View root, FrameLayout container, ImageView signalImage) {
        super(bindingComponent, root, container, signalImage);
        this.rootView = container;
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

    /** The adapter sets the icon itself; the pass only clears the pending bit. */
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
