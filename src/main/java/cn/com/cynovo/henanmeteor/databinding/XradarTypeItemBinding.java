/*
 * Holds a title text and three dot views inside a root ConstraintLayout as non-null final fields;
 * the zero passed to the base constructor means no observable fields are tracked, so code outside
 * the binding makes any changes to these views.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XradarTypeItemBinding extends ViewDataBinding {
    public XradarTypeItemBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , TextView titleText
        , View firstDot
        , View secondDot
        , View thirdDot
        ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstDot = firstDot;
        this.secondDot = secondDot;
        this.thirdDot = thirdDot;
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View firstDot;
    @NonNull
    public final View secondDot;
    @NonNull
    public final View thirdDot;
}
