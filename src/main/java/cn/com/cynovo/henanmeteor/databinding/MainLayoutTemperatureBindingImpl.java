/*
 * Maps the temperature panel's tree into twenty slots, one of which holds the binding of an
 * included title layout, and ties that child binding's life cycle to this one. Every entry point
 * that changes state here also reaches the title: invalidateAll invalidates it, hasPendingBindings
 * asks it, setLifecycleOwner passes the owner on, and executeBindings runs its pending bindings.
 * The panel itself has no variables, so its own rebind only clears a flag.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.common_base.databinding.CommonTitleBinding;
import cn.com.cynovo.henanmeteor.R;

public class MainLayoutTemperatureBindingImpl extends MainLayoutTemperatureBinding {

    /** Slot 1 is the included common_title; slots 2, 8, 14, 19 are found by id. */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the twenty slots; setIncludes says that the root (slot 0) contains
        // one include, common_title, whose binding goes to slot 1.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[] {"common_title"}, new int[] {1},
                new int[] {cn.com.cynovo.common_base.R.layout.common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapper_temp_line_1, 2);
        sViewsWithIds.put(R.id.mapper_temp_line_2, 8);
        sViewsWithIds.put(R.id.mapper_temp_line_3, 14);
        sViewsWithIds.put(R.id.mapper_temp_line_4, 19);
    }

    public final RelativeLayout rootView;

    public MainLayoutTemperatureBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Only slots 0, 1, 2, 8, 14 and 19 are read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MainLayoutTemperatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RelativeLayout) bindings[0], (CommonTitleBinding) bindings[1],
                (View) bindings[2], (View) bindings[8], (View) bindings[14], (View) bindings[19]);
        this.rootView.setTag(null);
        // Makes the title binding route its rebind requests through this binding, so the two
        // rebind together.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    public MainLayoutTemperatureBindingImpl(Object bindingComponent, View root, RelativeLayout rlTemperature,
            CommonTitleBinding titleBinding, View vLine1, View vLine2, View vLine3, View vLine4) {
        super(bindingComponent, root, 0, rlTemperature, titleBinding, vLine1, vLine2, vLine3, vLine4);
        this.rootView = rlTemperature;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this panel or the title binding still has unbound changes; for
        // example, an own flag of 0 with the title's flag set still returns true.
        return titleBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs the title's pending bindings right after this panel's, so one rebind of the panel
        // also refreshes the title.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
