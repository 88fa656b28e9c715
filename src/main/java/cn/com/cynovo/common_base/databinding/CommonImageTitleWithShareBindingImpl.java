/*
 * Binds the title bar that has a share icon. The public constructor maps the inflated tree into
 * seven slots, and the private one casts them and passes them through the third constructor to the
 * base class, which also stores each view under its second name. The layout declares no variables,
 * so the dirty flags only track whether a rebind is pending: invalidateAll sets 0x1 and requests a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports any nonzero value.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.common_base.R;

public class CommonImageTitleWithShareBindingImpl extends CommonImageTitleWithShareBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the slots match the package mapper's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.v_title_line, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
    }

    public CommonImageTitleWithShareBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Uses seven slots: the root at 0 and the six ids above at 1 to 6. The casts below take
        // ImageViews from 3 and 6, the root LinearLayout from 0, the TextView from 5 and plain
        // views from 1 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CommonImageTitleWithShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[0],
                (TextView) bindings[5], (View) bindings[1], (View) bindings[4]);
        // Clears the root's tag before setRootTag stores this binding on root, so the binding can
        // later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes views that were already found, so it needs no mapBindings call. It registers no
     * observed local fields (count 0).
     */
    public CommonImageTitleWithShareBindingImpl(DataBindingComponent bindingComponent, View root, ImageView ivBack,
            ImageView ivRight, LinearLayout rootLayout, TextView tvTitle, View statusBar, View titleLine) {
        super(bindingComponent, root, 0, ivBack, ivRight, rootLayout, tvTitle, statusBar, titleLine);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
