/*
 * Binds the verification-code login layout, resolving eighteen views and sending clicks on nine of
 * them to the presenter through one shared ClickEventListener. Construction maps the views, clears
 * their tags, stores the binding on the root and requests a full pass; setVariable(2, presenter)
 * later sets bit 0x1 and requests another. executeBindings takes and clears mDirtyFlags under the
 * lock. If bit 0x1 or 0x2 was set, it retargets the cached listener to the current presenter and
 * reattaches it to every clickable view.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LoginVerifyFragmentBindingImpl extends LoginVerifyFragmentBinding {

    /**
     * Puts these ids in slots 10 to 17, after slots 0 to 9, which the constructor reads as the
     * root and the other bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 10);
        sViewsWithIds.put(2131296750, 11);
        sViewsWithIds.put(2131296874, 12);
        sViewsWithIds.put(2131297452, 13);
        sViewsWithIds.put(2131296518, 14);
        sViewsWithIds.put(2131296872, 15);
        sViewsWithIds.put(2131297433, 16);
        sViewsWithIds.put(2131296516, 17);
    }
    public ClickEventListener mClickListener;

    public LoginVerifyFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Length 18 holds slots 0 to 17; one EditText handed to the superclass is read from slot
        // 17, the last one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private LoginVerifyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            );
        // Clears each view's lookup tag once mapBindings has placed it, the ConstraintLayout root
        // in slot 0 included.
        this.loginButton.setTag(null);
        this.altLoginButton.setTag(null);
        this.agreeIcon.setTag(null);
        this.closeIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.agreementText.setTag(null);
        this.privacyText.setTag(null);
        this.sendCodeButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any pass that starts after this sees 0x2 and rewires all nine click listeners.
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
        // Ids other than 2 leave the presenter and flags unchanged and return false.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observable, so every change notification is ignored.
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
        ClickEventListener presenterClickListener = null;

        // Example: after only setVariable, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the listener
        // is rebuilt; with no bits set the pass changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // The listener is cached in mClickListener, so repeated passes retarget one
                    // instance instead of allocating new ones.
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(7)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        // When presenter is null, all nine views receive null and lose their click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginButton.setOnClickListener(presenterClickListener);
            this.altLoginButton.setOnClickListener(presenterClickListener);
            this.agreeIcon.setOnClickListener(presenterClickListener);
            this.closeIcon.setOnClickListener(presenterClickListener);
            this.agreementText.setOnClickListener(presenterClickListener);
            this.privacyText.setOnClickListener(presenterClickListener);
            this.sendCodeButton.setOnClickListener(presenterClickListener);
            this.titleText.setOnClickListener(presenterClickListener);
            this.subtitleText.setOnClickListener(presenterClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
