/*
 * Abstract binding holding four view references in public final fields: two image buttons, a plain
 * spacer view and a title text. The constructor forwards the binding arguments to ViewDataBinding
 * first and then stores each view, so callers use the views directly rather than through bound
 * variables.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of farm_work_title: status-bar spacer, back and right buttons, title. */
public abstract class FarmWorkTitleBinding extends ViewDataBinding {
    public final ImageView btnLeft;
    public final ImageView btnRight;
    public final View statusBar;
    public final TextView tvTitle;

    protected FarmWorkTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnLeft,
            ImageView btnRight, View statusBar, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
    }
}
