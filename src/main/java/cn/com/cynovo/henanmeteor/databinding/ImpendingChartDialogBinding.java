/*
 * Declares the point forecast sheet's views as final fields so that outside code can fill the
 * station name, value text and chart. The constructor fixes the local field count at 0 because
 * nothing in the layout is observed.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.widget.ImpendingRainChart;

/** The point forecast sheet: nearest station, its values and the NWP rain chart; binds no variables. */
public abstract class ImpendingChartDialogBinding extends ViewDataBinding {
    @NonNull public final ImpendingRainChart rainChart;
    @NonNull public final ImageView closeImage;
    @NonNull public final ConstraintLayout chartRoot;
    @NonNull public final TextView valueText;
    @NonNull public final TextView stationText;
    @NonNull public final View handleView;

    /**
     * Takes no local field count from subclasses, unlike bindings that watch observables, and
     * stores each view as given.
     */
    protected ImpendingChartDialogBinding(Object _bindingComponent, View _root, ImpendingRainChart rainChart,
            ImageView closeImage, ConstraintLayout chartRoot, TextView valueText, TextView stationText, View handleView) {
        super(_bindingComponent, _root, 0);
        this.rainChart = rainChart;
        this.closeImage = closeImage;
        this.chartRoot = chartRoot;
        this.valueText = valueText;
        this.stationText = stationText;
        this.handleView = handleView;
    }
}
