/*
 * Wires the password-login layout's views into this binding and sends their clicks to one
 * presenter-backed listener. The constructor resolves views through mapBindings, clears their
 * lookup tags and calls invalidateAll, so the first binding pass does the full wiring. Setting the
 * presenter through setVariable marks bit 0x1 and requests another pass. Each pass retargets the
 * same cached ClickEventListener and attaches it to eight views.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LoginPwdFragmentBindingImpl extends LoginPwdFragmentBinding {

    /**
     * Maps each listed view id to the bindings-array slot that mapBindings stores it in, here
     * slots 9 through 16.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 9);
        sViewsWithIds.put(2131296750, 10);
        sViewsWithIds.put(2131296874, 11);
        sViewsWithIds.put(2131297452, 12);
        sViewsWithIds.put(2131296518, 13);
        sViewsWithIds.put(2131296872, 14);
        sViewsWithIds.put(2131297433, 15);
        sViewsWithIds.put(2131296519, 16);
    }
    public ClickEventListener mClickListener;

    public LoginPwdFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The length 17 covers slots 0 through 16, the highest index the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private LoginPwdFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            );
        // Once mapBindings has placed the views, the tags it used to find them are cleared, the
        // ConstraintLayout root in slot 0 included.
        this.loginButton.setTag(null);
        this.altLoginButton.setTag(null);
        this.isHidePwd.setTag(null);
        this.closeIcon.setTag(null);
        this.agreementCheckBox.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.agreementText.setTag(null);
        this.privacyText.setTag(null);
        this.forgetPwdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone already matches the 0x3 mask in
                // executeBindings, so every click listener is rewired.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 belongs to this layout; any other id leaves the presenter and flags untouched
        // and returns false.
        if (2 == variableId) {
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                // ORing keeps a pending full-refresh bit that was set before this call.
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
            // The snapshot and the reset happen in one locked step, so a bit set after this point
            // stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // Example: setVariable alone leaves 0x1 and invalidateAll leaves 0x2; 0x1 & 0x3 and 0x2 &
        // 0x3 are both nonzero, so either one rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(5)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        // With a null presenter the listener stays null, so this block removes click handling from
        // all eight views instead of keeping an old handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginButton.setOnClickListener(presenterClickListener);
            this.altLoginButton.setOnClickListener(presenterClickListener);
            this.isHidePwd.setOnClickListener(presenterClickListener);
            this.closeIcon.setOnClickListener(presenterClickListener);
            this.agreementCheckBox.setOnClickListener(presenterClickListener);
            this.agreementText.setOnClickListener(presenterClickListener);
            this.privacyText.setOnClickListener(presenterClickListener);
            this.forgetPwdText.setOnClickListener(presenterClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
