/*
 * Maps the list screen's layout to its binding: a static id-to-slot table, construction that fills
 * the base fields from those slots, and a dirty-flag cycle with nothing to bind. invalidateAll
 * sets bit 0x1 and requests a rebind, and executeBindings only clears the flags.
 * hasPendingBindings is therefore true only between those two calls.
 */
package cn.com.cynovo.liveweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.common_base.widget.NoScrollViewPager;
import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.widget.InterceptLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveweatherFragmentBindingImpl extends LiveweatherFragmentBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // 7 slots: 0 root, then the views the screen reads by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.back_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.intercept_layout, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public LiveweatherFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 7-slot array from root using the table above, so the slot numbers
        // there and in the casts below must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LiveweatherFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 1, the status bar spacer, goes to the third parameter because
        // the parameters run alphabetically.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (InterceptLayout) bindings[4]
            , (View) bindings[1]
            , (SmartTabLayout) bindings[5]
            , (TextView) bindings[3]
            , (NoScrollViewPager) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so that executeBindings runs once on the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variable; the screen sets its views itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
