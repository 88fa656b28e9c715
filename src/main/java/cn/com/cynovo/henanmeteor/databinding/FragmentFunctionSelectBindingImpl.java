/*
 * Builds the function-selection binding and, when a presenter is set, attaches one shared click
 * listener to both the save button and the title's back icon. setVariable stores the presenter and
 * sets bit 0x1. invalidateAll sets 0x2 and also invalidates the included title binding.
 * executeBindings takes the flags under the lock, points the cached listener at the current
 * presenter, attaches it to both views, then runs the title binding's own pending work.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;
import cn.com.cynovo.henanmeteor.R;

import listeners.ClickEventListener;
import presenters.BindingPresenter;

public class FragmentFunctionSelectBindingImpl extends FragmentFunctionSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root, 1 the save button (tagged), 2 the included title, 3 the list (by id).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root, slot 0, includes common_image_title, and that include's binding goes to slot
        // 2.
        sIncludes.setIncludes(0,
            new String[] {"common_image_title"},
            new int[] {2},
            new int[] {R.layout.common_image_title});
        sViewsWithIds = new SparseIntArray();
        // The list is the only view found by id; the button comes from its tag.
        sViewsWithIds.put(R.id.rv_functions, 3);
    }
    /**
     * Created on the first pass that has a presenter and reused afterwards, so later passes change
     * only its target.
     */
    public ClickEventListener mClickListener;

    public FragmentFunctionSelectBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots, filled by tag, by the include table and by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFunctionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: button from slot 1, list from slot 3, title
        // binding from slot 2.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (RecyclerView) bindings[3]
            , (CommonImageTitleBinding) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tag by which the button was found; its click listener is set in each pass.
        this.btnSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also marks the included title binding dirty, so a full invalidate refreshes both
        // layouts.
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
        // Pending work in the title binding keeps this binding pending even when its own flags are
        // 0.
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 (presenter) is accepted.
        if (2 == variableId) {
            // Casts without a type check, so a value that is not a BindingPresenter throws
            // ClassCastException. Null makes the next pass remove the click listeners.
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        // Stays null when no presenter is set, and the pass then sets null as the click listener
        // on both views.
        ClickEventListener presenterClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // The listener is created only once and cached, and it is reused on every
                    // later pass.
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(25)) : mClickListener;
                    // Repointing the target sends later clicks to the current presenter. For
                    // example, replacing presenter A with B keeps the same listener instance,
                    // which then calls B.
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance is set on both the save button and the title's back icon.
            this.btnSave.setOnClickListener(presenterClickListener);
            this.titleBar.ivBack.setOnClickListener(presenterClickListener);
        }
        // Runs after this binding's own views are set, so the title's pending bindings execute in
        // the same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
