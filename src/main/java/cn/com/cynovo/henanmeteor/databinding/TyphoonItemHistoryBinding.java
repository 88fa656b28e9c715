/*
 * Holds three views of one row, supplied by a generated subclass: the row's LinearLayout, a plain
 * View named stateView and the name TextView. The 0 passed to ViewDataBinding means no observable
 * fields are tracked.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A typhoon row of the history panel. */
public abstract class TyphoonItemHistoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View stateView;
    @NonNull
    public final TextView nameText;

    protected TyphoonItemHistoryBinding(Object _bindingComponent, View _root, LinearLayout container, View stateView, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.stateView = stateView;
        this.nameText = nameText;
    }
}
