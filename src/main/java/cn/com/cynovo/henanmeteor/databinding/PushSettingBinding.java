/*
 * Holds every view the push settings screen uses: four tappable rows with three labels, header
 * controls, text fields, four category lists and a notification prompt, plus the presenter
 * variable. The subclass maps the views and passes them in parameter order to the constructor,
 * which stores each once. presenter is the only mutable field; the subclass sets it through
 * setVariable and reads it when binding click listeners.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import presenters.BindingPresenter;

/** Views of push_setting (预警定制). The rows and their labels hand their clicks to presenter. */
public abstract class PushSettingBinding extends ViewDataBinding {
    public final LinearLayout addTime;
    public final LinearLayout addLevel;
    public final TextView tvAlarmLevel;
    public final LinearLayout addLoc;
    public final TextView tvAreaTag;
    public final LinearLayout addStation;
    public final TextView tvStationTag;
    /**
     * Typed as a plain View; the subclass passes slot 8 unchanged.
     */
    public final View magicIndicator;
    public final ImageView back;
    public final TextView title;
    public final TextView save;
    public final TextView tvTime;
    public final TextView tv;
    public final TextView tvArea;
    public final TextView tvStationCount;
    /**
     * Four lists in the order disaster, temperature, fog and drought, taken from slots 16 to 19.
     */
    public final RecyclerView disasterRecyclerView;
    public final RecyclerView temperatureRecyclerView;
    public final RecyclerView fogRecyclerView;
    public final RecyclerView droughtRecyclerView;
    public final TextView tvOpenNotification;

    /**
     * Null until setVariable supplies it; while it is null, the subclass binds null click
     * listeners to the rows and labels.
     */
    public BindingPresenter presenter;

    /**
     * Parameters 1 to 7 are the clickable rows and labels (slots 1 to 7); the rest are slots 8 to
     * 20 in order.
     */
    protected PushSettingBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout addTime, LinearLayout addLevel, TextView tvAlarmLevel, LinearLayout addLoc,
            TextView tvAreaTag, LinearLayout addStation, TextView tvStationTag, View magicIndicator,
            ImageView back, TextView title, TextView save, TextView tvTime, TextView tv, TextView tvArea,
            TextView tvStationCount, RecyclerView disasterRecyclerView, RecyclerView temperatureRecyclerView,
            RecyclerView fogRecyclerView, RecyclerView droughtRecyclerView, TextView tvOpenNotification) {
        super(bindingComponent, root, localFieldCount);
        this.addTime = addTime;
        this.addLevel = addLevel;
        this.tvAlarmLevel = tvAlarmLevel;
        this.addLoc = addLoc;
        this.tvAreaTag = tvAreaTag;
        this.addStation = addStation;
        this.tvStationTag = tvStationTag;
        this.magicIndicator = magicIndicator;
        this.back = back;
        this.title = title;
        this.save = save;
        this.tvTime = tvTime;
        this.tv = tv;
        this.tvArea = tvArea;
        this.tvStationCount = tvStationCount;
        this.disasterRecyclerView = disasterRecyclerView;
        this.temperatureRecyclerView = temperatureRecyclerView;
        this.fogRecyclerView = fogRecyclerView;
        this.droughtRecyclerView = droughtRecyclerView;
        this.tvOpenNotification = tvOpenNotification;
    }
}
