/*
 * Creates the chart sheet binding in two steps. The public view-tree constructor maps nine slots,
 * and the private one casts them and hands them to a public constructor that only stores views.
 * The private path then clears tags, registers on the root and schedules a pass. With no
 * variables, each pass just clears the dirty flag.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.widget.ImpendingRainChart;

public class ImpendingChartDialogBindingImpl extends ImpendingChartDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the handle and the close icon are found by id; the root, station text, value text
        // and chart come from their tags in slots 0 to 3.
        sViewsWithIds.put(R.id.impending_chart_handle, 6);
        sViewsWithIds.put(R.id.impending_chart_close, 8);
    }

    public ImpendingChartDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ImpendingChartDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is also chartRoot; the station text is slot 1, the value text 2 and
        // the chart 3.
        this(bindingComponent, root, (ImpendingRainChart) bindings[3], (ImageView) bindings[8],
                (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[6]);
        // Clears the tags on the four tag-found views, including the root through chartRoot.
        rainChart.setTag(null);
        chartRoot.setTag(null);
        valueText.setTag(null);
        stationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the given views and nothing else; tag clearing, root registration and the first
     * invalidate are added only by the mapping constructor.
     */
    public ImpendingChartDialogBindingImpl(Object bindingComponent, View root, ImpendingRainChart rainChart,
            ImageView closeImage, ConstraintLayout chartRoot, TextView valueText, TextView stationText, View handleView) {
        super(bindingComponent, root, rainChart, closeImage, chartRoot, valueText, stationText, handleView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads and returns inside the lock, so the result reflects the latest value written
            // under it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Starts all-ones; the mapping constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
