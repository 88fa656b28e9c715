/*
 * Concrete binding for a table screen whose four button layouts forward clicks to a presenter.
 * mapBindings fills twelve slots: the root, the four buttons in slots 1-4 (absent from the id map,
 * hence found by their binding tags) and seven views by id. setVariable(2, presenter) stores the
 * presenter, raises dirty bit 0x1 and requests a rebind. Whenever bit 0x1 or the invalidateAll bit
 * 0x2 is set, executeBindings points one shared ClickEventListener at the presenter and installs
 * it on all four buttons.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.R;

import listeners.ClickEventListener;
import presenters.BindingPresenter;

public class FarmWorkChildFragmentBindingImpl extends FarmWorkChildFragmentBinding {

    /** Slots 1-4 (the buttons) by tag; 5-11 by view id; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_area, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.expand_indicator, 8);
        sViewsWithIds.put(R.id.collapse_indicator, 9);
        sViewsWithIds.put(R.id.swipe_refresh, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    public FarmWorkChildFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots, indexes 0-11, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FarmWorkChildFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button slots map as 4 collapse, 2 district, 3 expand and 1 hour. These casts and the
        // layout's slot numbers have to change together.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (View) bindings[9]
            , (View) bindings[8]
            , (RecyclerView) bindings[11]
            , (SwipeRefreshLayout) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // The buttons' binding tags were only needed for the lookup above, so they are cleared
        // once the views are mapped.
        this.btnCollapse.setTag(null);
        this.btnDistrict.setTag(null);
        this.btnExpand.setTag(null);
        this.btnHour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and leaves 0x1 clear. executeBindings still rewires the
                // listeners, because it tests both bits.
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
        // Id 2 is the presenter; any other id changes nothing.
        if (2 == variableId) {
            // The cast is unchecked: an argument that is not a BindingPresenter throws
            // ClassCastException here, before any flag changes. Null is accepted, and the next
            // pass then removes the click listeners.
            presenter = (BindingPresenter) variable;
            synchronized(this) {
                // ORed in so that a pending invalidateAll bit is kept.
                mDirtyFlags |= 0x1L;
            }
            // Observers of this binding learn that property 2 changed before the rebind is
            // scheduled.
            notifyPropertyChanged(2);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared together under the lock. A setVariable that races with
        // this pass then sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass sees a single presenter.
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;
        // The mask 0x3 covers both bits. For example, after the constructor's invalidateAll,
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the listeners are set even if no presenter
        // was given yet.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter the listener stays null, so the setOnClickListener calls below
            // detach any earlier listener.
            if (presenter != null) {
                // Created once and cached in mClickListener; later passes only retarget it.
                presenterClickListener = ((mClickListener == null) ? (mClickListener = new ClickEventListener(2)) : mClickListener);
                // Retargeting changes the shared instance, so buttons that already hold it follow
                // the new presenter as well.
                presenterClickListener.target = presenter;
            }
            // The four buttons share one listener instance.
            this.btnCollapse.setOnClickListener(presenterClickListener);
            this.btnDistrict.setOnClickListener(presenterClickListener);
            this.btnExpand.setOnClickListener(presenterClickListener);
            this.btnHour.setOnClickListener(presenterClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public ClickEventListener mClickListener;
}
