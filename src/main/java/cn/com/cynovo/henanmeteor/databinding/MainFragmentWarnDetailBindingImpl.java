/*
 * Builds the warn detail binding from an inflated tree that holds an included common_image_title,
 * a ViewPager and an IndicatorView. It keeps the included binding in step with its own. The only
 * input is the presenter: setting it marks bit 0x1, and executeBindings then points the title's
 * back icon at presenter.onClick before running the include's pending bindings. Invalidation, the
 * pending check and the lifecycle owner are all passed on to the included binding.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;
import cn.com.cynovo.henanmeteor.R;

import com.zhpan.indicator.IndicatorView;

import presenters.BindingPresenter;

/**
 * Binds the presenter (variable 2) to the back icon of the included title; the pages bind it to
 * their own save buttons.
 */
public class MainFragmentWarnDetailBindingImpl extends MainFragmentWarnDetailBinding {

    /** Slot 1 is the included common_image_title; slots 2 and 3 are found by id. */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the four slots mapBindings fills: the root, the include, the pager and the
        // indicator.
        sIncludes = new IncludedLayouts(4);
        // The include sits inside slot 0, the root view, and mapBindings creates its binding in
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"common_image_title"}, new int[] {1},
                new int[] {cn.com.cynovo.common_base.R.layout.common_image_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.indicator_view, 3);
    }

    public final ConstraintLayout rootView;

    public MainFragmentWarnDetailBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainFragmentWarnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (IndicatorView) bindings[3],
                (CommonImageTitleBinding) bindings[1], (ViewPager) bindings[2]);
        // Clears the root's mapping tag before setRootTag stores this binding there.
        this.rootView.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    public MainFragmentWarnDetailBindingImpl(Object bindingComponent, View root, ConstraintLayout containerLayout,
            IndicatorView indicatorView, CommonImageTitleBinding titleBinding, ViewPager viewPager) {
        super(bindingComponent, root, containerLayout, indicatorView, titleBinding, viewPager);
        this.rootView = containerLayout;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 presenter, 0x2 rebind everything
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included title, so a full rebind refreshes both bindings.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included title has changes not yet
        // applied.
        return titleBinding.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on because the included binding keeps its own lifecycle owner.
        titleBinding.setLifecycleOwner(lifecycleOwner);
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
        final BindingPresenter presenter = this.presenter;
        // Mask 0x3 covers a presenter change (0x1) and a full invalidation (0x2); when neither is
        // set, the back icon keeps its current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter clears the listener; otherwise each such pass makes a new method
            // reference.
            titleBinding.ivBack.setOnClickListener(presenter == null ? null : presenter::onClick);
        }
        // Runs after this binding's own work, so the include's bindings are applied in the same
        // pass.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
