/*
 * Fills the image page binding from an inflated tree. mapBindings places the root and the six
 * id-listed views into seven slots, and the constructor casts them into the base fields and clears
 * the root's tag. invalidateAll then schedules a first pass. With no variables or observed fields,
 * each pass only resets the private dirty flag.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.R;

public class ImgFragmentBindingImpl extends ImgFragmentBinding {

    /** Slots 1-6 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.img_container, 4);
        sViewsWithIds.put(R.id.left, 5);
        sViewsWithIds.put(R.id.right, 6);
    }

    public ImgFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root plus the six ids, with no include table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ImgFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: back 2, container 4, left 5, right
        // 6, title 3, spacer 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after the root's lookup tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, so hasPendingBindings returns true until the next pass.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, clearing the flag under the lock completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
