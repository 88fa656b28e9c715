/*
 * Concrete title binding, used as a nested binding when the title layout is included. The id map
 * puts the four views into slots 1-4, mapBindings fills a five-slot array, and the private
 * constructor casts the slots into the base fields. With no variables or observed fields, the only
 * dirty bit is the invalidateAll one, which executeBindings clears.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class FarmWorkTitleBindingImpl extends FarmWorkTitleBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the rest by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
    }

    public FarmWorkTitleBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FarmWorkTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 2 is btnLeft, 4 btnRight, 1
        // statusBar and 3 tvTitle. Slot 0 is then cast to LinearLayout, so the layout's root must
        // be one.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (View) bindings[1],
                (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it keeps hasPendingBindings true until the next
                // pass.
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
        // The layout declares no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass just resets the flags. When this binding is included,
            // the containing binding's executeBindingsOn triggers this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
