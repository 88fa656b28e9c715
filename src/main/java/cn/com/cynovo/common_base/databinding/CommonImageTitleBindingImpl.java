/*
 * Binds the common title bar layout to its three views and keeps a dirty-flag word, because the
 * layout declares no variables or expressions. The public constructor maps the inflated tree into
 * four slots and hands slots 1 to 3 to the base class. invalidateAll then sets flag 0x1 and asks
 * for a rebind, and executeBindings only clears the flags, so the flags only record whether a
 * rebind is pending.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.common_base.R;

public class CommonImageTitleBindingImpl extends CommonImageTitleBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * LinearLayout, so the size passed below is 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_status_bar, 3);
    }

    public CommonImageTitleBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CommonImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves only 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // clears the word.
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The title declares no variable; screens set its texts and clicks themselves.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass: there are no expressions to evaluate, and the title's
            // text and clicks are set by the screens.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
