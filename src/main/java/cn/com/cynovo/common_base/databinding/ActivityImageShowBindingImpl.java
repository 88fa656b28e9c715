/*
 * Concrete binding for activity_image_show: the View constructor finds the views through
 * mapBindings and then marks the binding dirty. Since the layout has no variables, executeBindings
 * only clears the flag.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.common_base.R;
import cn.com.cynovo.common_base.widget.SafeViewPager;

import com.zhpan.indicator.IndicatorView;

public class ActivityImageShowBindingImpl extends ActivityImageShowBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.iv_save, 3);
    }

    public final ConstraintLayout rootLayout;

    public ActivityImageShowBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityImageShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by number, not in order: slot 2 is the indicator, slot 3 the save
        // ImageView and slot 1 the pager, matching sViewsWithIds.
        this(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (IndicatorView) bindings[2]
            , (ImageView) bindings[3]
            , (SafeViewPager) bindings[1]
            );
        // The root's layout tag is cleared before setRootTag links the view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // The package mapper maps the views itself and then clears the root tag and invalidates.
    public ActivityImageShowBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            IndicatorView indicator, ImageView imageView, SafeViewPager viewPager) {
        super(bindingComponent, root, 0, indicator, imageView, viewPager);
        this.rootLayout = rootLayout;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists; any nonzero value makes hasPendingBindings report work until
                // executeBindings runs.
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
        // The layout declares no variable; the activity sets up the pager and the save click itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a rebind only resets the flags to 0.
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
