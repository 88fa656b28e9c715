/*
 * Base binding for the first radar page, keeping its views as final fields set once by the
 * constructor.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Views of xradar_fragment_page_one: the radar picker row and the frame player (included). */
public abstract class XradarFragmentPageOneBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    /**
     * Not a View but the included layout's own binding, so that layout's views are reached through
     * it.
     */
    public final LayoutImgPlayBinding playBinding;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    protected XradarFragmentPageOneBinding(Object bindingComponent, View root, ConstraintLayout layout,
            LayoutImgPlayBinding playBinding, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
            TextView text1, TextView text2, TextView text3) {
        // One observable slot is reserved for a field the subclass observes.
        super(bindingComponent, root, 1);
        this.layout = layout;
        this.playBinding = playBinding;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
