/*
 * Builds the forecast page binding from an inflated view tree. The static id table tells
 * mapBindings which slot each view id fills, the private constructor casts those slots into the
 * base class fields, and invalidateAll schedules a first pass. The layout has no variables or
 * observed fields, so setVariable and onFieldChange always return false. executeBindings only
 * clears the dirty flag that hasPendingBindings reads.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;

public class FcstweatherPageFragmentBindingImpl extends FcstweatherPageFragmentBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root,
     * which mapBindings finds by its tag rather than by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.tab_list, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.unit_title, 6);
        sViewsWithIds.put(R.id.wind_extra_title, 7);
        sViewsWithIds.put(R.id.wind_extra_view, 8);
        sViewsWithIds.put(R.id.rank_list, 9);
    }
    // views
    private final LinearLayout mboundView0;

    public FcstweatherPageFragmentBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        // Asks for 10 slots, the root plus the nine ids in the table, and passes null because the
        // layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FcstweatherPageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (RecyclerView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits with the single invalidateAll bit, under the same lock that
        // executeBindings and hasPendingBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
