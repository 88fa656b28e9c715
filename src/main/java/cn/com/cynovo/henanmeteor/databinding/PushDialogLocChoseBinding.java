/*
 * Holds the area picker sheet's cancel, title and confirm texts and its two lists, in the order
 * the subclass passes them. Each reference is assigned once and never replaced.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of push_dialog_loc_chose: the area sheet's header and its city and area lists. */
public abstract class PushDialogLocChoseBinding extends ViewDataBinding {
    public final TextView cancel;
    public final TextView dialogTitle;
    public final TextView confirm;
    public final RecyclerView option;
    /**
     * The second list, paired with option; it is slot 5 in the subclass's mapping.
     */
    public final RecyclerView optionSub;

    protected PushDialogLocChoseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView cancel, TextView dialogTitle, TextView confirm, RecyclerView option, RecyclerView optionSub) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.dialogTitle = dialogTitle;
        this.confirm = confirm;
        this.option = option;
        this.optionSub = optionSub;
    }
}
