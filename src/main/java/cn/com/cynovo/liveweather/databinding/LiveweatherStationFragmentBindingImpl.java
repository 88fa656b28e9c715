/*
 * Builds the station page binding. mapBindings fills five slots from the inflated tree: the root
 * LinearLayout at 0, the title include's binding at 1, and the navigation text, tab strip and
 * pager at 2 to 4. The invalidate, pending and execute methods act on this binding's single dirty
 * flag and then pass on to layoutStationTitle.
 */
package cn.com.cynovo.liveweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.liveweather.R;

public class LiveweatherStationFragmentBindingImpl extends LiveweatherStationFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots: 0 root, 1 layoutStationTitle, then the views the screen reads by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is declared directly on the root, so it is registered under slot 0. Its
        // binding is created from liveweather_station_title into slot 1.
        sIncludes.setIncludes(0,
            new String[] {"liveweather_station_title"},
            new int[] {1},
            new int[] {R.layout.liveweather_station_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constant_nav, 2);
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    public LiveweatherStationFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 5 matches the slots 0 through 4 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveweatherStationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LiveweatherStationTitleBinding) bindings[1]
            , (SmartTabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind; through the invalidateAll below,
        // this also reaches the title.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        layoutStationTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either this binding or the title binding still has work it has not
        // executed.
        return layoutStationTitle.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variable; the screen sets its views itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Lets the title binding run its pending rebinds in the same pass.
        executeBindingsOn(layoutStationTitle);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
