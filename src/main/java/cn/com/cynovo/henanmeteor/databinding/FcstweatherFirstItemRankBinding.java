/*
 * Abstract binding that stores a ConstraintLayout and three plain views as public final fields.
 * Its constructor forwards the binding arguments to ViewDataBinding before it assigns them.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FcstweatherFirstItemRankBinding extends ViewDataBinding {
    /**
     * In the subclass this is the same object as the root view.
     */
    public final ConstraintLayout clItem;
    public final View vLine1;
    public final View vLine2;
    public final View vLine3;

    protected FcstweatherFirstItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clItem, View vLine1, View vLine2, View vLine3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
    }
}
