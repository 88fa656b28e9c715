/*
 * Holds the layer dialog's three base-map images, three toggles and close view as final fields.
 * Nothing is bound automatically, so checked states and the frame on the chosen map are set from
 * outside the binding. The toggles are typed as CompoundButton, so any checkable widget in the
 * layout fits them.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The layer dialog: three base maps (standard, satellite, terrain; the chosen one framed) and the
 * county, national-station and regional-station switches; binds no variables.
 */
public abstract class ImpendingDialogLayerBinding extends ViewDataBinding {
    @NonNull public final ImageView layerOneImage;
    @NonNull public final ImageView layerTwoImage;
    @NonNull public final ImageView layerThreeImage;
    @NonNull public final CompoundButton layerOneSwitch;
    @NonNull public final CompoundButton layerTwoSwitch;
    @NonNull public final CompoundButton layerThreeSwitch;
    @NonNull public final View closeButton;

    /**
     * Passes 0 as the local field count because nothing is observed, and stores each argument as
     * given.
     */
    protected ImpendingDialogLayerBinding(Object _bindingComponent, View _root, ImageView layerOneImage,
            ImageView layerTwoImage, ImageView layerThreeImage, CompoundButton layerOneSwitch,
            CompoundButton layerTwoSwitch, CompoundButton layerThreeSwitch, View closeButton) {
        super(_bindingComponent, _root, 0);
        this.layerOneImage = layerOneImage;
        this.layerTwoImage = layerTwoImage;
        this.layerThreeImage = layerThreeImage;
        this.layerOneSwitch = layerOneSwitch;
        this.layerTwoSwitch = layerTwoSwitch;
        this.layerThreeSwitch = layerThreeSwitch;
        this.closeButton = closeButton;
    }
}
