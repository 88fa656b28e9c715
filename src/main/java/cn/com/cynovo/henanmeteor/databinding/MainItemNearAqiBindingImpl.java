/*
 * Creates the air-quality row binding by mapping the inflated tree into six slots and casting them
 * into the parent's view fields. rootView repeats the row container so that the private
 * constructor can clear its tag. With no layout variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.henanmeteor.R;

public class MainItemNearAqiBindingImpl extends MainItemNearAqiBinding {

    /** Slots 1-5 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapper_aqi_station, 1);
        sViewsWithIds.put(R.id.mapper_aqi_value, 2);
        sViewsWithIds.put(R.id.mapper_aqi_level, 3);
        sViewsWithIds.put(R.id.mapper_aqi_level_text, 4);
        sViewsWithIds.put(R.id.mapper_aqi_pollutant, 5);
    }

    public final RelativeLayout rootView;

    public MainItemNearAqiBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MainItemNearAqiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order. For example, tvAqiValue takes slot 2
        // (mapper_aqi_value), tvAqiLevel takes slot 4 (mapper_aqi_level_text) and vAqiLevel takes
        // slot 3 (mapper_aqi_level).
        this(bindingComponent, root, (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[5], (View) bindings[3]);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MainItemNearAqiBindingImpl(Object bindingComponent, View root, RelativeLayout rlItem,
            TextView tvAqiValue, TextView tvAqiStation, TextView tvAqiLevel, TextView tvAqiPollutant,
            View vAqiLevel) {
        super(bindingComponent, root, 0, rlItem, tvAqiValue, tvAqiStation, tvAqiLevel, tvAqiPollutant, vAqiLevel);
        // Same object as rlItem; the field lets the private constructor reach the root after the
        // chained constructor returns.
        this.rootView = rlItem;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value set by the field initializer, so after
                // construction exactly bit 0x1 is pending until the first executeBindings.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only delegates to the parent, since this layout has no child binding that needs the
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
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
