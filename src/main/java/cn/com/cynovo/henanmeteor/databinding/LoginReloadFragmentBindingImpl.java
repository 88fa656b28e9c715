/*
 * Binds the reload layout. mapBindings resolves seven views, and the constructor clears their
 * lookup tags and requests a full pass. executeBindings then attaches one presenter-backed
 * ClickEventListener to the reload button, the close icon and the message text. The presenter
 * arrives through setVariable with id 2, which sets dirty bit 0x1; invalidateAll sets 0x2, and
 * either bit triggers the click wiring.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LoginReloadFragmentBindingImpl extends LoginReloadFragmentBinding {

    /**
     * Gives slots 4 to 6 of the seven-entry array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 4);
        sViewsWithIds.put(2131296750, 5);
        sViewsWithIds.put(2131297191, 6);
    }
    public ClickEventListener mClickListener;

    public LoginReloadFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 7 is the array length, which must stay above the highest slot listed in sViewsWithIds
        // (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LoginReloadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.reloadButton.setTag(null);
        this.closeIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it instead of ORing loses nothing,
                // because it already selects every binding step here.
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
        if (2 == variableId) {
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                // ORed in under the lock so that a full refresh already pending is not cleared.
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
            // Reading and zeroing together means a setVariable that races with this pass either
            // lands in this snapshot or stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(6)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        // A null presenter leaves presenterClickListener null here, which clears the click
        // listeners of all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.reloadButton.setOnClickListener(presenterClickListener);
            this.closeIcon.setOnClickListener(presenterClickListener);
            this.messageText.setOnClickListener(presenterClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
