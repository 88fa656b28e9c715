/*
 * Builds the station element tab binding from its inflated tree. mapBindings fills six slots: the
 * root refresh layout, the content column, the trend binding created from
 * liveweather_station_trend inside slot 1, and three views found by id. invalidateAll,
 * hasPendingBindings and executeBindings each also act on layoutTrend, so the child is
 * invalidated, checked and rebound together with this binding.
 */
package cn.com.cynovo.liveweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.liveweather.R;

public class LiveweatherStationElementFragmentBindingImpl extends LiveweatherStationElementFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 6 slots: 0 root (the refresh layout), 1 the content column, 2 layoutTrend, then the views
        // the screen reads by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits in slot 1, the content column, and its binding goes to slot 2. The
        // three arrays pair up by position, so a second include would need an entry in each.
        sIncludes.setIncludes(1,
            new String[] {"liveweather_station_trend"},
            new int[] {2},
            new int[] {R.layout.liveweather_station_trend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_chart, 3);
        sViewsWithIds.put(R.id.line_chart, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
    }

    public LiveweatherStationElementFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 6 is the slot count, one more than the largest slot used, which is 5 for tv_unit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveweatherStationElementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BarChart) bindings[3]
            , (LiveweatherStationTrendBinding) bindings[2]
            , (LineChart) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // Clears the layout tags that the root and the content column carried so that mapBindings
        // could find them.
        this.swipeRefresh.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        layoutTrend.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included trend binding counts as pending here too, so a caller
        // checking hasPendingBindings also waits for the child.
        return layoutTrend.hasPendingBindings();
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
        // Runs the trend binding's pending work in the same pass; this binding has no expressions
        // of its own to evaluate.
        executeBindingsOn(layoutTrend);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
