/*
 * Concrete binding for a screen with an included title, tabs and a pager. The static include table
 * tells mapBindings to create the title layout's own binding in slot 1, while the id map places
 * the tab strip and pager in slots 2 and 3. Invalidation, the pending check and execution are each
 * forwarded to the nested title binding, so the two behave as one unit. This binding binds nothing
 * itself and has only the invalidateAll bit.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.henanmeteor.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FarmWorkFragmentBindingImpl extends FarmWorkFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root, 1 the included title, 2 the tabs, 3 the pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the include's parent, the root. The include name, slot 1 and the layout id
        // must line up for mapBindings to build the nested binding.
        sIncludes.setIncludes(0,
            new String[] {"farm_work_title"},
            new int[] {1},
            new int[] {R.layout.farm_work_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public FarmWorkFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FarmWorkFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because of the include table, slot 1 already holds a FarmWorkTitleBinding rather than a
        // view.
        super(bindingComponent, root, 0
            , (SmartTabLayout) bindings[2]
            , (FarmWorkTitleBinding) bindings[1]
            , (ViewPager) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested title is invalidated too, so one call here refreshes both bindings.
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
        // Pending when this binding's bit is set or when the title still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variable; the screen sets its views itself.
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
        // executeBindingsOn runs the title's pass in step with this one.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
