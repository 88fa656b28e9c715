/*
 * Fills the layer dialog binding. The seven child views are found by id into slots 1 to 7, the
 * root takes slot 0 by its tag, and the constructor passes them to the base class in slot order.
 * The layout binds nothing, so invalidateAll, hasPendingBindings and executeBindings only manage
 * one dirty flag.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class ImpendingDialogLayerBindingImpl extends ImpendingDialogLayerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id takes the slot matching its position in the constructor's parameter list.
        sViewsWithIds.put(R.id.impending_layer_one_image, 1);
        sViewsWithIds.put(R.id.impending_layer_two_image, 2);
        sViewsWithIds.put(R.id.impending_layer_three_image, 3);
        sViewsWithIds.put(R.id.impending_layer_one_switch, 4);
        sViewsWithIds.put(R.id.impending_layer_two_switch, 5);
        sViewsWithIds.put(R.id.impending_layer_three_switch, 6);
        sViewsWithIds.put(R.id.impending_layer_close, 7);
    }

    public ImpendingDialogLayerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ImpendingDialogLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (CompoundButton) bindings[4], (CompoundButton) bindings[5], (CompoundButton) bindings[6],
                (View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root after the root's lookup tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending; hasPendingBindings then returns true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * All-ones at start, replaced by 0x1 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
