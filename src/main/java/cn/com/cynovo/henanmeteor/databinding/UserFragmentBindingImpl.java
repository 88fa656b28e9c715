/*
 * Binds the user screen. setVariable with id 2 stores the presenter and sets bit 0x1, and
 * invalidateAll sets bit 0x2 and invalidates the title binding too. executeBindings takes and
 * clears the flags. When either bit was set, it hands one shared ClickEventListener, pointed at
 * the presenter, to four buttons and the title's back view, then runs the title binding's own
 * pass.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;
import cn.com.cynovo.henanmeteor.R;

import listeners.ClickEventListener;
import presenters.BindingPresenter;

public class UserFragmentBindingImpl extends UserFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only slots 6 to 9 come from ids; slots 1 to 4 are filled from view tags, slot 0 is the root
     * and slot 5 is the include.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots, 0 to 9: the root includes the title layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"common_image_title"},
            new int[] {5},
            new int[] {R.layout.common_image_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user, 6);
        sViewsWithIds.put(R.id.v_user_line1, 7);
        sViewsWithIds.put(R.id.v_user_line2, 8);
        sViewsWithIds.put(R.id.v_user_line3, 9);
    }
    /**
     * Created on the first pass that has a presenter and reused afterwards, so later passes only
     * retarget it.
     */
    public ClickEventListener mClickListener;

    public UserFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order differs from field order: clUser is slot 0, btnUserService 1, btnPrivacy 2,
     * btnCancelAccount 3, btnLogout 4, title 5, and slots 7, 8, 9 feed vUserLine1, vUserLine2,
     * vUserLine3.
     */
    private UserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (CommonImageTitleBinding) bindings[5],
                (TextView) bindings[4], (View) bindings[8], (View) bindings[7], (View) bindings[9]);
        mDirtyFlags = -1L;
        btnPrivacy.setTag(null);
        clUser.setTag(null);
        btnUserService.setTag(null);
        btnCancelAccount.setTag(null);
        btnLogout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public UserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout btnPrivacy,
            ConstraintLayout clUser, ConstraintLayout btnUserService, ConstraintLayout btnCancelAccount,
            CommonImageTitleBinding titleBar, TextView btnLogout, View vUserLine2, View vUserLine1, View vUserLine3) {
        super(bindingComponent, root, 0, btnPrivacy, clUser, btnUserService, btnCancelAccount, titleBar, btnLogout,
                vUserLine2, vUserLine1, vUserLine3);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included title binding is invalidated with this one, so both are refreshed in the
        // same pass.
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
        // Pending work in the title binding counts too, even when this binding's own flags are
        // clear.
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 (presenter) is accepted; the view model (3) is not bound in this layout.
        if (2 == variableId) {
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                // OR keeps a pending 0x2 bit; assigning would drop a scheduled full rebind.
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
            // Taking and zeroing the flags under the lock means a setVariable arriving during the
            // pass marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // 0x3 tests both bits, so a new presenter and a full invalidation share this path; for
        // example, after construction the flags are 0x2, and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no presenter the listener stays null, and the calls below remove any
                // earlier click handling.
                if (presenter != null) {
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(3)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnUserService.setOnClickListener(presenterClickListener);
            this.btnPrivacy.setOnClickListener(presenterClickListener);
            this.btnCancelAccount.setOnClickListener(presenterClickListener);
            this.btnLogout.setOnClickListener(presenterClickListener);
            // ivBack belongs to the included title binding, but the presenter is only set on this
            // outer binding, so it is wired here.
            this.titleBar.ivBack.setOnClickListener(presenterClickListener);
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
