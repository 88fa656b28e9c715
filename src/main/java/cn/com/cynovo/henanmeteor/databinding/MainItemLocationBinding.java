/*
 * Holds direct references to the four views of one location-history row, so row code can set texts
 * without looking views up. The subclass constructor finds the views and passes them in, and each
 * reference is assigned once and never changes.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Views of main_item_location, one row of the location history. */
public abstract class MainItemLocationBinding extends ViewDataBinding {
    /**
     * Root of the row layout; the subclass passes the same view it maps at slot 0.
     */
    public final RelativeLayout clLocationPrev;
    public final AppCompatTextView tvLocationAddress;
    public final AppCompatTextView tvLocationCity;
    public final View vLocationLine;

    protected MainItemLocationBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout clLocationPrev, AppCompatTextView tvLocationAddress, AppCompatTextView tvLocationCity,
            View vLocationLine) {
        super(bindingComponent, root, localFieldCount);
        this.clLocationPrev = clLocationPrev;
        this.tvLocationAddress = tvLocationAddress;
        this.tvLocationCity = tvLocationCity;
        this.vLocationLine = vLocationLine;
    }
}
