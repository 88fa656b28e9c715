/*
 * Holds a year row's FrameLayout and the TextView with its year, both supplied by the generated
 * subclass; the 0 passed to ViewDataBinding means no observable fields are watched.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A year row of the history panel. */
public abstract class TyphoonItemYearBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView yearText;

    protected TyphoonItemYearBinding(Object _bindingComponent, View _root, FrameLayout frame, TextView yearText) {
        super(_bindingComponent, _root, 0);
        this.frame = frame;
        this.yearText = yearText;
    }
}
