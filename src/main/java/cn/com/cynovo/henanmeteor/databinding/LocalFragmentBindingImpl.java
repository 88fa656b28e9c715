/*
 * Binds a LocalFragmentVM to a layout holding a SwipeRefreshLayout and a ViewStub. The view
 * model's refreshing field drives the swipe indicator, and a binding inflated from the stub is
 * executed in the same pass as this one. Bit 0 marks a refreshing change, bit 1 a new view model
 * and bit 2 a full invalidation; since the refresh mask 0x7 covers all three, any of them re-reads
 * and re-registers refreshing.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.widget.HoursPredictChart;
import cn.com.cynovo.common_base.widget.TenDayPredictChart;
import cn.com.cynovo.henanmeteor.viewmodel.LocalFragmentVM;

public class LocalFragmentBindingImpl extends LocalFragmentBinding  {

    /**
     * Keys are view ids and values are slots 2 to 15; slots 0 and 1, the root and swipeRefresh,
     * come from tag lookup and have their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 2);
        sViewsWithIds.put(2131297231, 3);
        sViewsWithIds.put(2131296600, 4);
        sViewsWithIds.put(2131296639, 5);
        sViewsWithIds.put(2131297376, 6);
        sViewsWithIds.put(2131296804, 7);
        sViewsWithIds.put(2131296688, 8);
        sViewsWithIds.put(2131297255, 9);
        sViewsWithIds.put(2131296657, 10);
        sViewsWithIds.put(2131296740, 11);
        sViewsWithIds.put(2131297256, 12);
        sViewsWithIds.put(2131296574, 13);
        sViewsWithIds.put(2131296658, 14);
        sViewsWithIds.put(2131297480, 15);
    }

    public LocalFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 16 slots, the highest index being 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private LocalFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 15 is a ViewStub wrapped in a ViewStubProxy, so the binding of the layout it
        // inflates can be reached later.
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (HoursPredictChart) bindings[10]
            , (TenDayPredictChart) bindings[14]
            , (NestedScrollView) bindings[7]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (View) bindings[6]
            , (View) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[15])
            );
        // views without a field are only cast to check their types
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) bindings[13];
        LinearLayout firstLayout = (LinearLayout) bindings[8];
        LinearLayout secondLayout = (LinearLayout) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        // Links the stub's future binding to this one; executeBindings then runs it on each pass
        // once it exists.
        this.stubLocalIv.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 4L is bit 2, which the 0x7 mask includes, so the first pass reads refreshing.
                mDirtyFlags = 4L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; bit 1 makes the next pass fetch and register the new
        // view model's refreshing field, and other ids return false.
        if (3 == variableId) {
            this.mViewModel = (LocalFragmentVM) variable;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, viewModel.refreshing, is the only registered observable; a whole-value change
        // (fieldId 0) sets bit 0 and requests a rebind.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField viewModelRefreshing = (ObservableField) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocalFragmentVM viewModel = mViewModel;
        // 0x7 covers bits 0 to 2, so any set bit re-reads refreshing.
        long refreshFlags = dirtyFlags & 0x7L;
        boolean viewModelRefreshingGet = false;

        if (refreshFlags != 0) {
                ObservableField viewModelRefreshing;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                } else {
                    viewModelRefreshing = null;
                }
                // Passing null when there is no view model drops the listener on a previous view
                // model's field.
                updateRegistration(0, viewModelRefreshing);
                // A missing view model, field or value becomes false through safeUnbox, which
                // stops the refresh indicator.
                viewModelRefreshingGet = ViewDataBinding.safeUnbox(
                        viewModelRefreshing != null ? (Boolean) viewModelRefreshing.get() : null);
        }
        if (refreshFlags != 0) {
            this.swipeRefresh.setRefreshing(viewModelRefreshingGet);
        }
        // getBinding is null until the stub is inflated; after that the inner binding's pending
        // changes run in this same pass.
        if (this.stubLocalIv.getBinding() != null) {
            executeBindingsOn(this.stubLocalIv.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
