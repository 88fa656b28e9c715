/*
 * Wires a radar page layout that contains an included layout_img_play binding and six views found
 * by id; no view in this class is bound to data. Invalidation, the pending-binding check and the
 * lifecycle owner are each passed on to the included binding. executeBindings clears this
 * binding's own bits and then runs the child's pass. Setting the view model through id 3 sets bit
 * 0x2, a change on local field 0 sets 0x1, and invalidateAll sets 0x4.
 */
package cn.com.cynovo.henanmeteor.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM;

public class XradarFragmentPageOneBindingImpl extends XradarFragmentPageOneBinding{

    public static final  ViewDataBinding.IncludedLayouts sIncludes ;
    public static final  SparseIntArray sViewsWithIds ;
    static {
        // Sized for the eight binding slots; the include belongs to the root in slot 0, and its
        // binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"layout_img_play"}
            , new int[] {1}
            , new int[] {2131492981});
        // Maps view ids to slots 2 to 7; slots 0 and 1 hold the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296705, 2);
        sViewsWithIds.put(2131297149, 3);
        sViewsWithIds.put(2131296719, 4);
        sViewsWithIds.put(2131297173, 5);
        sViewsWithIds.put(2131296710, 6);
        sViewsWithIds.put(2131297158, 7);
    }

    public XradarFragmentPageOneBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private XradarFragmentPageOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not parameter order: slot 6 is layout2, slot 4 is
        // layout3, slot 7 is text2 and slot 5 is text3.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (LayoutImgPlayBinding) bindings[1],
                (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
                (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        this.layout.setTag(null);
        // Registers the included binding as contained by this one.
        setContainedBinding(this.playBinding);
        setRootTag(root);
        invalidateAll();
    }

    public XradarFragmentPageOneBindingImpl(Object bindingComponent, View root, ConstraintLayout layout,
            LayoutImgPlayBinding playBinding, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
            TextView text1, TextView text2, TextView text3) {
        super(bindingComponent, root, layout, playBinding, layout1, layout2, layout3, text1, text2, text3);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated along with this binding, so its views also rebind on the next
        // pass.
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
        // Pending work in the child counts as pending here, so callers get one answer for the
        // parent and the include.
        if (playBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // The cast still checks the type, so a value of another class throws
            // ClassCastException before any flag is set.
            XRadarPageFragmentVM viewModel = (XRadarPageFragmentVM) variable;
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
        // Passed on so the included layout observes with the same lifecycle owner.
        playBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 on local field 0 sets the bit; every other case returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are cleared without being read, because no view here depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run as part of this pass.
        executeBindingsOn(playBinding);
    }
    /**
     * Starts at zero; the constructor's invalidateAll sets it to 0x4.
     */
    public  long mDirtyFlags;
}
