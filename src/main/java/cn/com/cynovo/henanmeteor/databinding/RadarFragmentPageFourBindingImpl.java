/*
 * Fills the fourth radar page's binding from its view tree and keeps the included image player's
 * binding in step with it. The constructor maps four slots, clears the mapping tags and calls
 * invalidateAll, which dirties this binding and the player's binding. setVariable stores the page
 * view model and marks bit 0x2. executeBindings clears every flag and runs the player's bindings.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

public class RadarFragmentPageFourBindingImpl extends RadarFragmentPageFourBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four slots: 0 the root linear layout, 1 the tab list, 2 the refresh layout and 3 the
        // player binding. Every view is found by its tag, so no id table is passed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The refresh layout (slot 2, tag binding_2) includes the player, whose binding lands in slot 3.
        sIncludes.setIncludes(2,
            new String[] {"layout_img_play"},
            new int[] {3},
            new int[] {R.layout.layout_img_play});
    }

    public RadarFragmentPageFourBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private RadarFragmentPageFourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (LayoutImgPlayBinding) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slots 1 and 2 were found through their binding tags; clearing the tags leaves only the
        // field references.
        this.tabRecycler.setTag(null);
        this.refreshLayout.setTag(null);
        // Registers the player as a child binding.
        setContainedBinding(this.mapLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone means a full rebind; this overwrites both the all-ones start value
                // and any bit set earlier by setVariable.
                mDirtyFlags = 0x4L;
        }
        mapLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, pending work can still sit in the player binding.
        return mapLayout.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the state as it
        // was.
        if (BR.viewModel == variableId) {
            // null is accepted; a non-null object of another type throws ClassCastException here,
            // before any flag changes.
            mViewModel = (RadarPageFragmentVM) variable;
            synchronized(this) {
                    // ORed, so a pending full rebind survives: e.g. right after the constructor,
                    // with no rebind run yet, the flags go from 0x4 to 0x6.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included player gets the same lifecycle owner as this page.
        mapLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on local field 0 sets bit 0x1; anything else
        // returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // Cleared before the player rebinds, so changes made meanwhile set bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mapLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
