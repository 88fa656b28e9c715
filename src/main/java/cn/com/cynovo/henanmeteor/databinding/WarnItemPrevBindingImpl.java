/*
 * Binds one warning preview row. The constructor asks mapBindings for seven slots, casts each slot
 * to its view type and hands the views to the base class, and the root ConstraintLayout also
 * becomes rootView. The row has no layout variables and no observed fields, so the binding
 * machinery tracks a single dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class WarnItemPrevBindingImpl extends WarnItemPrevBinding {

    /** Slots 1-6 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_rain_ash_cloud_shape, 1);
        sViewsWithIds.put(R.id.tv_promulgation_status, 2);
        sViewsWithIds.put(R.id.iv_warn_sign, 3);
        sViewsWithIds.put(R.id.tv_warn_area, 4);
        sViewsWithIds.put(R.id.tv_issue_time, 5);
        sViewsWithIds.put(R.id.tv_promulgation_status_details, 6);
    }

    public final ConstraintLayout rootView;

    public WarnItemPrevBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots: index 0 is the tagged root and 1 to 6 come from sViewsWithIds; the null
        // means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private WarnItemPrevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow sViewsWithIds, not the argument order. For example, the status text
        // is slot 2 but the sixth view argument, so a new view must have its slot read in the
        // matching position.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1],
                (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[6]);
        // Clearing the layout's own tag and then storing this binding as the root's tag lets the
        // binding be found again from the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WarnItemPrevBindingImpl(Object bindingComponent, View root, ConstraintLayout clItem,
            FrameLayout vRainAshCloudShape, ImageView ivWarnSign, TextView tvWarnArea, TextView tvIssueTime,
            TextView tvPromulgationStatus, TextView tvPromulgationStatusDetails) {
        super(bindingComponent, root, clItem, vRainAshCloudShape, ivWarnSign, tvWarnArea, tvIssueTime,
                tvPromulgationStatus, tvPromulgationStatusDetails);
        this.rootView = clItem;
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The adapter sets every view itself; the pass only clears the pending bit. */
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
