/*
 * Binds a page layout whose only binding work is driving an included layout_img_play binding.
 * Invalidation, the pending check and the lifecycle owner are passed down to that child.
 * executeBindings clears this binding's bits before running the child's pass. setVariable id 3
 * sets bit 0x2, a change on local field 0 sets 0x1, and invalidateAll sets 0x4.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

public class XradarFragmentPageTwoBindingImpl extends XradarFragmentPageTwoBinding{

    public static final  ViewDataBinding.IncludedLayouts sIncludes ;
    public static final  SparseIntArray sViewsWithIds ;
    static {
        // Six slots: the root at 0, the include at 1, and four id-mapped views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"layout_img_play"}
            , new int[] {1}
            , new int[] {2131492981});
        // These ids are registered so mapBindings can place those views; the constructor casts
        // only slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296705, 2);
        sViewsWithIds.put(2131297149, 3);
        sViewsWithIds.put(2131296737, 4);
        sViewsWithIds.put(2131297245, 5);
    }

    public XradarFragmentPageTwoBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private XradarFragmentPageTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (LayoutImgPlayBinding) bindings[1]);
        // The root's tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        // Registers the included binding as contained by this one.
        setContainedBinding(this.playBinding);
        setRootTag(root);
        invalidateAll();
    }

    public XradarFragmentPageTwoBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            LayoutImgPlayBinding playBinding) {
        super(bindingComponent, root, rootLayout, playBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views rebind on the same pass.
        playBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (playBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // The cast checks the type, so a value of another class throws ClassCastException
            // before any flag changes.
            RadarPageFragmentVM viewModel = (RadarPageFragmentVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same owner.
        playBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, matching the count of 1 given in the
                // base constructor.
                return onChangePlayBinding(fieldId);
        }
        return false;
    }
    private boolean onChangePlayBinding(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field id 0 sets bit 0x1; any other id returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because no view here reads data.
            mDirtyFlags = 0;
        }
        // The child's pending bindings run as part of this pass.
        executeBindingsOn(playBinding);
    }
    public  long mDirtyFlags;
}
