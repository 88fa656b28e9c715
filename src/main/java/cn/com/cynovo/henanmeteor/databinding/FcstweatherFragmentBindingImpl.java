/*
 * Concrete binding for a screen with an included title-with-share layout, tabs and a pager.
 * mapBindings uses the include table to build the title's own binding into slot 1 and places the
 * tab strip and pager in slots 2 and 3. The private constructor passes these through a public one
 * and then links the title as a contained binding. Invalidation, the pending check, the lifecycle
 * owner and execution are each forwarded to the title binding. The dirty word uses bit 0x2 for
 * invalidateAll and bit 0x1 for a whole-object change reported on local field 0.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;
import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FcstweatherFragmentBindingImpl extends FcstweatherFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 includes common_image_title_with_share into slot 1. The layout id
        // comes from this module's R, while the binding type comes from the common_base package.
        sIncludes.setIncludes(0,
            new String[] {"common_image_title_with_share"},
            new int[] {1},
            new int[] {R.layout.common_image_title_with_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public FcstweatherFragmentBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FcstweatherFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the nested CommonImageTitleWithShareBinding that mapBindings created, not a
        // view.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (SmartTabLayout) bindings[2],
            (CommonImageTitleWithShareBinding) bindings[1], (ViewPager) bindings[3]);
        this.rootView.setTag(null);
        // Links the title so that its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes views that are already found. Unlike the mapping path, it does not link the title, tag
     * the root or request a first pass.
     */
    public FcstweatherFragmentBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootView,
            SmartTabLayout tabLayout, CommonImageTitleWithShareBinding titleBar, ViewPager viewPager) {
        // Declares one local observed field slot, which onFieldChange checks as id 0.
        super(bindingComponent, root, 1, rootView, tabLayout, titleBar, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only; in this class, bit 0x1 is raised only by onFieldChange.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested title too, so it rebinds in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are non-zero or the title still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is rejected, so nothing here can be set through setVariable.
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the nested binding under the same lifecycle as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on local field 0 marks bit 0x1. Any other field id,
        // such as a single property change, returns false and leaves the flags untouched.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    // ORed in so that a pending invalidateAll bit survives.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings as part of this pass; this binding sets no views
        // itself.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
