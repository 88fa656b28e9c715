/*
 * Holds the temperature panel's container, the binding of its included title layout and four
 * divider views. The subclass builds the title binding and picks out the views, then hands them to
 * this constructor, which stores each once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.databinding.CommonTitleBinding;

public abstract class MainLayoutTemperatureBinding extends ViewDataBinding {
    public final RelativeLayout rlTemperature;
    /**
     * A nested binding, not a view; the subclass forwards invalidation, pending checks and rebinds
     * to it.
     */
    public final CommonTitleBinding titleBinding;
    public final View vLine1;
    public final View vLine2;
    public final View vLine3;
    public final View vLine4;

    protected MainLayoutTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlTemperature, CommonTitleBinding titleBinding, View vLine1, View vLine2, View vLine3,
            View vLine4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTemperature = rlTemperature;
        this.titleBinding = titleBinding;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
    }
}
