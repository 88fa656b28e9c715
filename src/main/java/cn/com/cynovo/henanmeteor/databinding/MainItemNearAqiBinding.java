/*
 * Keeps references to the six views of one nearby air-quality station row: the row container, four
 * texts and a plain view. The subclass resolves them from the inflated layout and passes them to
 * this constructor, which stores each exactly once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainItemNearAqiBinding extends ViewDataBinding {
    public final RelativeLayout rlItem;
    public final TextView tvAqiValue;
    public final TextView tvAqiStation;
    public final TextView tvAqiLevel;
    public final TextView tvAqiPollutant;
    /**
     * A plain View rather than text; the subclass fills it from the view with id mapper_aqi_level.
     */
    public final View vAqiLevel;

    protected MainItemNearAqiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlItem, TextView tvAqiValue, TextView tvAqiStation, TextView tvAqiLevel,
            TextView tvAqiPollutant, View vAqiLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlItem = rlItem;
        this.tvAqiValue = tvAqiValue;
        this.tvAqiStation = tvAqiStation;
        this.tvAqiLevel = tvAqiLevel;
        this.tvAqiPollutant = tvAqiPollutant;
        this.vAqiLevel = vAqiLevel;
    }
}
