/*
 * Binds a five-text item view to a CurrWarnSumAdapter, so that each text sends clicks to one
 * shared WarnSumClickListener. The adapter arrives through setVariable id 1 or setAdapter, which
 * set dirty bit 0x1; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits
 * under the lock, and when either bit is set it attaches the listener to all five texts. Every
 * read and write of the dirty flags is inside synchronized(this), so setters and executeBindings
 * see a consistent value.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listener.WarnSumClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnSumAdapter;

public class WarnItemSumBindingImpl extends WarnItemSumBinding{

    /**
     * This listener is created on the first bind that has a non-null adapter and is reused
     * afterwards; between binds only its adapter field changes.
     */
    public WarnSumClickListener mOldAdapterClickListener;

    public WarnItemSumBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so mapBindings fills all six slots from views tagged in the layout,
        // and the FrameLayout root is in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private WarnItemSumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Each of these tags is cleared once mapBindings has located its view.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the first dirty bit so the first pass attaches the listeners; this replaces the
        // all-ones value the field was initialised with.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and falls inside the 0x3 mask that
                // executeBindings checks.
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
        // Id 1 is the only variable; any other id leaves state untouched and returns false.
        if (1 == variableId) {
            setAdapter((CurrWarnSumAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable CurrWarnSumAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed, and the rebind request then schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a flag set while binding runs is kept
            // for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrWarnSumAdapter adapter = mAdapter;
        WarnSumClickListener adapterClickListener = null;

        // the listener is reused and only created once an adapter is set
        if ((dirtyFlags & 0x3L) != 0 && adapter != null) {
            adapterClickListener = mOldAdapterClickListener;
            if (adapterClickListener == null) {
                adapterClickListener = new WarnSumClickListener();
                mOldAdapterClickListener = adapterClickListener;
            }
            // Example: after setAdapter(a) and then setAdapter(b), the one listener object points
            // at b once the second pass runs.
            adapterClickListener.adapter = adapter;
        }
        // When the adapter is null the listener stays null, so all five texts get a null click
        // listener and lose any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
                this.firstText.setOnClickListener(adapterClickListener);
                this.secondText.setOnClickListener(adapterClickListener);
                this.thirdText.setOnClickListener(adapterClickListener);
                this.fourthText.setOnClickListener(adapterClickListener);
                this.fifthText.setOnClickListener(adapterClickListener);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x2 by the constructor's invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
