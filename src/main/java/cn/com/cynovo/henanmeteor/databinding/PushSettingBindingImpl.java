/*
 * Binds the push settings screen and wires its clicks to a presenter. The screen is mapped into 21
 * slots that are stored in the parent's fields. setVariable stores the presenter and sets flag
 * 0x1, and invalidateAll sets flag 0x2. executeBindings takes and clears both flags, then gives
 * the seven rows and labels one shared listener aimed at the presenter. The listener object is
 * created once and reused, so changing presenters only changes its target.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class PushSettingBindingImpl extends PushSettingBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 20, after the root (0) and the tagged rows and labels (1 to 7).
        sViewsWithIds.put(R.id.magic_indicator, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tv, 13);
        sViewsWithIds.put(R.id.tv_area, 14);
        sViewsWithIds.put(R.id.tv_station_count, 15);
        sViewsWithIds.put(R.id.disaster_recycler_view, 16);
        sViewsWithIds.put(R.id.temperature_recycler_view, 17);
        sViewsWithIds.put(R.id.fog_recycler_view, 18);
        sViewsWithIds.put(R.id.drought_recycler_view, 19);
        sViewsWithIds.put(R.id.tv_open_notification, 20);
    }
    /**
     * Created lazily on the first bind with a non-null presenter and kept for later binds; only
     * its target changes.
     */
    public ClickEventListener mClickListener;

    public PushSettingBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private PushSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // These seven views are not in the id table yet fill slots 1 to 7, so they were mapped by
        // their binding tags; those tags are cleared once mapped.
        this.addTime.setTag(null);
        this.addLevel.setTag(null);
        this.tvAlarmLevel.setTag(null);
        this.addLoc.setTag(null);
        this.tvAreaTag.setTag(null);
        this.addStation.setTag(null);
        this.tvStationTag.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value, and any pending 0x1, with 0x2; nothing is
                // lost, because executeBindings tests both bits together.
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
        // Variable id 2 is the only one accepted; any other id is refused and returns false
        // without touching the flags.
        if (2 == variableId) {
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                // Marks the presenter flag. For example, flags of 0 become 0x1 and flags of 0x2
                // become 0x3; either way, the next executeBindings rewires the listeners.
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that property 2 changed, before the rebind is
            // scheduled.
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
            // Copy and reset under the lock, so a setVariable arriving during the bind sets a
            // fresh flag for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // Mask 0x3 covers both the presenter flag and invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // With presenter null the listener stays null. For example, right after
                    // construction the flags are 0x2 and presenter is null, so all seven views get
                    // a null listener.
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(0)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        // Same mask as above: a rebind triggered by either flag resets all seven listeners,
        // including when the presenter was set back to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addTime.setOnClickListener(presenterClickListener);
            this.addLevel.setOnClickListener(presenterClickListener);
            this.tvAlarmLevel.setOnClickListener(presenterClickListener);
            this.addLoc.setOnClickListener(presenterClickListener);
            this.tvAreaTag.setOnClickListener(presenterClickListener);
            this.addStation.setOnClickListener(presenterClickListener);
            this.tvStationTag.setOnClickListener(presenterClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
