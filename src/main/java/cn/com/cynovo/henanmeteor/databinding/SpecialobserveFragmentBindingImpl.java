/*
 * Fills the special-observation screen's binding: the root linear layout in slot 0 and the
 * included title's binding in slot 1. The layout has no variables or observed fields.
 * invalidateAll marks one bit and dirties the title, and executeBindings clears that bit and runs
 * the title's bindings.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;
import cn.com.cynovo.henanmeteor.R;

public class SpecialobserveFragmentBindingImpl extends SpecialobserveFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 2 slots: 0 root, 1 the included title.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The three arrays are read by index: the include named at index 0 goes into slot 1 and
        // uses the layout at index 0.
        sIncludes.setIncludes(0,
            new String[] {"common_image_title_with_share"},
            new int[] {1},
            new int[] {R.layout.common_image_title_with_share});
    }

    public SpecialobserveFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id table: the root is found by its tag and the title through the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private SpecialobserveFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to receive.
        super(bindingComponent, root, 0
            , (CommonImageTitleWithShareBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The title keeps its own flags, so it has to be invalidated separately.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bit of its own set, pending work can still sit in the title binding.
        return titleBinding.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variable; the screen sets its title itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the title rebinds, so changes made meanwhile mark the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
