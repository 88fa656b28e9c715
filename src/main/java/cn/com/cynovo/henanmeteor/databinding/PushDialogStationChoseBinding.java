/*
 * Holds the station picker sheet's header texts, the three station type texts normal, minual and
 * agriculture, and its two lists. The subclass passes them in slot order 1 to 8, and each is
 * stored once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of push_dialog_station_chose: the station sheet's header, type buttons, and its city and station lists. */
public abstract class PushDialogStationChoseBinding extends ViewDataBinding {
    public final TextView cancel;
    public final TextView dialogTitle;
    public final TextView confirm;
    /**
     * The three type texts take slots 4, 5 and 6 of the subclass's mapping, in this order.
     */
    public final TextView normal;
    public final TextView minual;
    public final TextView agriculture;
    /**
     * Slot 7; optionSub is slot 8.
     */
    public final RecyclerView option;
    public final RecyclerView optionSub;

    protected PushDialogStationChoseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView cancel, TextView dialogTitle, TextView confirm, TextView normal, TextView minual,
            TextView agriculture, RecyclerView option, RecyclerView optionSub) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.dialogTitle = dialogTitle;
        this.confirm = confirm;
        this.normal = normal;
        this.minual = minual;
        this.agriculture = agriculture;
        this.option = option;
        this.optionSub = optionSub;
    }
}
