/*
 * Locates the item views without binding any data. mapBindings fills five slots: the root in slot
 * 0 by its tag and the rest through the id map. executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package cn.com.cynovo.henanmeteor.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class XradarTypeItemBindingImpl extends XradarTypeItemBinding{

    public static final  SparseIntArray sViewsWithIds ;
    static {
        // Maps view ids to slots 1 to 4 in the order of the constructor's casts: the text first,
        // then the three dots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297061, 1);
        sViewsWithIds.put(2131297377, 2);
        sViewsWithIds.put(2131297406, 3);
        sViewsWithIds.put(2131297437, 4);
    }

    public XradarTypeItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private XradarTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1],
                (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        // The root's tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public XradarTypeItemBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView titleText,
            View firstDot, View secondDot, View thirdDot) {
        super(bindingComponent, root, rootLayout, titleText, firstDot, secondDot, thirdDot);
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
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at zero and is set to 0x1 by the constructor's invalidateAll.
     */
    public  long mDirtyFlags;
}
