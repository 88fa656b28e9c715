/*
 * Concrete binding for an item layout with no variables: it only locates the views and keeps a
 * dirty bit. mapBindings fills four slots, with the root ConstraintLayout in slot 0 and three
 * views placed through the id map. executeBindings only clears the bit, because no view is bound
 * to data.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class WarnItemTypeBindingImpl extends WarnItemTypeBinding{

    /**
     * Maps a view id to its slot in the bindings array; slot 0 is left for the root.
     */
    public static final  SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297367, 1);
        sViewsWithIds.put(2131297061, 2);
        sViewsWithIds.put(2131297375, 3);
    }

    public final ConstraintLayout rootView;

    public WarnItemTypeBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private WarnItemTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds: slot 1 is the image and slot 2 the
        // text, which is not the parameter order.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[1],
                (View) bindings[3]);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WarnItemTypeBindingImpl(Object bindingComponent, View root, ConstraintLayout container, TextView nameText,
            ImageView iconImage, View divider) {
        super(bindingComponent, root, container, nameText, iconImage, divider);
        // rootView refers to the container passed in; on the inflating path that is the root
        // layout from slot 0.
        this.rootView = container;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next executeBindings.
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
        // No variables are declared, so every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at zero and becomes 0x1 through the constructor's invalidateAll.
     */
    public  long mDirtyFlags;
}
