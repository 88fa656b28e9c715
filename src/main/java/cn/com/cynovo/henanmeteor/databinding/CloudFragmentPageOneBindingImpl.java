/*
 * Binds a cloud page: four slots are mapped, the root at 0, the refresh container at 1, the image
 * player included inside it at 2 and the tab list found by id at 3. The player binding is
 * registered as contained and gets invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings passed through. setVariable keeps the view model and sets 0x2, onFieldChange
 * sets 0x1 on a whole-object change of slot 0 and invalidateAll sets 0x4; each pass clears all
 * three without reading them.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.viewmodel.cloud.CloudPageFragmentVM;

public class CloudFragmentPageOneBindingImpl extends CloudFragmentPageOneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include is indexed under slot 1 because the player's parent is the refresh
        // container, not the root.
        sIncludes.setIncludes(1,
            new String[] {"layout_img_play"},
            new int[] {2},
            new int[] {R.layout.layout_img_play});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_tabs, 3);
    }

    public CloudFragmentPageOneBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CloudFragmentPageOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (LayoutImgPlayBinding) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root and the refresh container were located by binding tags; both tags are cleared
        // once the references are held.
        this.refreshLayout.setTag(null);
        setContainedBinding(this.layoutCloud);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutCloud.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutCloud.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            // Any value other than a CloudPageFragmentVM or null throws ClassCastException; null
            // clears the stored model.
            mViewModel = (CloudPageFragmentVM) variable;
            synchronized(this) {
                    // Only marks the bit, so hasPendingBindings reports true until the next pass
                    // clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCloud.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all change on slot 0 counts; any specific property id or other slot returns
        // false.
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
            // All three bits are cleared unread; the pass only forwards to the player binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCloud);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCloud
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
