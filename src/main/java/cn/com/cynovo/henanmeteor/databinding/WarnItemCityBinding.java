/*
 * Holds the FrameLayout of one signal item and its ImageView, both passed in by the generated
 * subclass; the 0 given to ViewDataBinding means no observable fields are tracked.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A warning signal icon of the province's own warnings; binds no variables. */
public abstract class WarnItemCityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView signalImage;

    protected WarnItemCityBinding(Object _bindingComponent, View _root, FrameLayout container, ImageView signalImage) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.signalImage = signalImage;
    }
}
