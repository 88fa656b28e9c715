/*
 * Holds the two RecyclerViews that a generated subclass pulls out of the inflated layout and
 * passes to the constructor.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The history panel: years and the typhoons of the chosen year. */
public abstract class TyphoonHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView yearList;
    @NonNull
    public final RecyclerView historyList;

    protected TyphoonHistoryBinding(Object _bindingComponent, View _root, RecyclerView yearList, RecyclerView historyList) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.yearList = yearList;
        this.historyList = historyList;
    }
}
