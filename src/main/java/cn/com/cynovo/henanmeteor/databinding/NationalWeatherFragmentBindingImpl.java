/*
 * Connects the national weather fragment layout to the abstract binding. A static table maps view
 * ids and the included title layout to fixed slots, and the constructor reads those slots from the
 * inflated tree and hands them to the superclass. The layout has no variables, so all remaining
 * binding work is passed on to the included title binding: invalidation, the lifecycle owner and
 * pending executions. A two-bit dirty mask tracks what still needs binding.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;

public class NationalWeatherFragmentBindingImpl extends NationalWeatherFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: slot 0 is the root, which includes common_image_title_with_share into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_image_title_with_share"},
            new int[] {1},
            new int[] {R.layout.common_image_title_with_share});
        // Views with these ids land in slots 2 to 5, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.update_time_text, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.search_view, 5);
    }

    public NationalWeatherFragmentBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks root and fills a six-element array from the two tables, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NationalWeatherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (cn.com.cynovo.henanmeteor.widget.MaterialSearchView) bindings[5]
            , (cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared, then setRootTag tags root with this binding so the binding
        // can be found from the view.
        this.rootLayout.setTag(null);
        // Marks the title binding as contained in this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 has no variable behind it and only marks the whole binding dirty; the
                // included binding is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's mask is non-zero or the title binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is reported as set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same owner.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding TitleBinding, int fieldId) {
        // Only a change to all fields sets flag 0x1 and returns true, asking for a rebind; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The mask is cleared first under the lock; with no variables, the only work is
            // running the title binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
