/*
 * Concrete binding for a row with a ConstraintLayout root and three plain views. mapBindings fills
 * an eight-slot array, and the private constructor passes it to a public one: slot 0 becomes
 * clItem, and slots 2, 4 and 6 become the three lines. The public constructor also keeps the root
 * in rootView. The row binds no variables, so the dirty word holds only the invalidateAll bit,
 * which executeBindings clears.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.henanmeteor.R;

public class FcstweatherFirstItemRankBindingImpl extends FcstweatherFirstItemRankBinding {

    /** Slots 1-7 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 2, 4 and 6 are listed here, and the constructor reads just these plus slot 0.
        sViewsWithIds.put(R.id.fcstquery_line_num, 2);
        sViewsWithIds.put(R.id.fcstquery_line_station, 4);
        sViewsWithIds.put(R.id.view_line, 6);
    }

    public final ConstraintLayout rootView;

    public FcstweatherFirstItemRankBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots are allocated, although only 0, 2, 4 and 6 are read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FcstweatherFirstItemRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chaining through the public constructor sets clItem and rootView to the same root object
        // before its tag is cleared.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[2], (View) bindings[4],
                (View) bindings[6]);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes views that are already found. Unlike the mapping path, it does not clear the root's
     * tag, set the root tag or call invalidateAll, so a caller that uses it directly gets no
     * initial pass.
     */
    public FcstweatherFirstItemRankBindingImpl(Object bindingComponent, View root, ConstraintLayout clItem,
            View vLine1, View vLine2, View vLine3) {
        super(bindingComponent, root, 0, clItem, vLine1, vLine2, vLine3);
        this.rootView = clItem;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0, the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only defers to the base class, since this row has no nested binding to pass the owner
        // to.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
