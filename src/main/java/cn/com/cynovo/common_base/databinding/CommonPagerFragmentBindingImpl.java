/*
 * Binds the pager screen: the included title bar binding, the tab strip, the pager and the share
 * icon, and wires the back and share clicks to the presenter. setVariable stores the presenter and
 * sets flag 0x2, while invalidateAll sets 0x4 and cascades to the title bar. When either flag is
 * set, executeBindings points both clicks at one ClickEventListener whose target is the presenter.
 * The title bar binding is observed as local field 0 and is refreshed by executeBindingsOn after
 * this binding's own work.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.BR;
import cn.com.cynovo.common_base.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

public class CommonPagerFragmentBindingImpl extends CommonPagerFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Uses five slots: root 0, share icon 1, title include 2, tab strip 3 and pager 4,
        // matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 includes the title, whose binding lands in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"common_image_title"},
            new int[] {2},
            new int[] {R.layout.common_image_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stl, 3);
        sViewsWithIds.put(R.id.vp, 4);
    }
    /**
     * Kept across executeBindings runs and created on the first run that has a non-null presenter.
     */
    public ClickEventListener mClickListener;

    public CommonPagerFragmentBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommonPagerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included title bar, which
        // onFieldChange watches.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (SmartTabLayout) bindings[3]
            , (CommonImageTitleBinding) bindings[2]
            , (ViewPager) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.ivShare.setTag(null);
        // Links the title bar binding to this one before the first invalidateAll runs.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the title bar as well leaves both bindings pending, so hasPendingBindings
        // stays true until both have run.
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
        // Reached only when this binding's own flags are clear, so the answer depends on whether
        // the included title bar still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the presenter; other ids return false.
        if (2 == variableId) {
            // A null presenter is accepted. The next executeBindings then sets both click
            // listeners to null.
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Property id 2 is the same id as the variable id checked above.
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of the title bar (BR._all) sets flag 0x1. That flag alone
        // does not rebuild the click listeners, which need 0x2 or 0x4.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setVariable that runs during this
            // pass sets a fresh flag and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // 0x6 covers a new presenter (0x2) and invalidateAll (0x4). For example, after setVariable
        // alone dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the listener is set up again.
        if ((dirtyFlags & 0x6L) != 0) {
                if (presenter != null) {
                    // The same listener object is reused and only its target changes, so changing
                    // the presenter never creates a second instance.
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(2)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title declares no variable, so its back icon gets the presenter's listener here.
            this.titleBar.ivBack.setOnClickListener(presenterClickListener);
            this.ivShare.setOnClickListener(presenterClickListener);
        }
        // Runs the included title bar's pending bindings after this binding's listeners are set.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
