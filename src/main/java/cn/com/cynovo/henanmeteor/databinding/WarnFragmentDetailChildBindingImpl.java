/*
 * Builds the warning detail page binding and keeps its save button wired to the presenter.
 * mapBindings fills nine slots: the root and eight views by id. setVariable with id 2 sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings, run later via requestRebind, swaps both bits out
 * under the lock and resets the save button's listener when either was set.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.R;

import presenters.BindingPresenter;

public class WarnFragmentDetailChildBindingImpl extends WarnFragmentDetailChildBinding {

    /** Slots 1-8 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.warn_detail_icon, 2);
        sViewsWithIds.put(R.id.warn_detail_title, 3);
        sViewsWithIds.put(R.id.warn_detail_status, 4);
        sViewsWithIds.put(R.id.warn_detail_issue_time, 5);
        sViewsWithIds.put(R.id.warn_detail_station, 6);
        sViewsWithIds.put(R.id.warn_detail_valid, 7);
        sViewsWithIds.put(R.id.share, 8);
    }

    public WarnFragmentDetailChildBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private WarnFragmentDetailChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 go to the superclass in field order; each cast must match the layout's view
        // class.
        super(bindingComponent, root
            , (NestedScrollView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves only the 0x2 bit, so the first pass gives the save button its listener, or a null
        // one, even if no presenter is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 presenter, 0x2 rebind everything
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            this.mPresenter = (BindingPresenter) variable;
            synchronized(this) {
                // OR rather than assignment keeps a pending 0x2 bit from an earlier invalidateAll.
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
            // The swap under the lock means a presenter set during the pass marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingPresenter presenter = mPresenter;
        // For example, flags 0x1 after setVariable give 0x1 & 0x3 = 1, so the listener is reset;
        // flags 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A bound method reference to a null receiver throws NullPointerException, so a null
            // presenter yields a null listener instead, which clears click handling.
            this.saveButton.setOnClickListener(presenter == null ? null : presenter::onClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
