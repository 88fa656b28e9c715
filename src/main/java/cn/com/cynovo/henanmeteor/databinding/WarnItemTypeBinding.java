/*
 * Declares the four views of an item layout (container, name text, icon image, divider) as
 * non-null final fields that callers reach directly, and observes no data objects.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WarnItemTypeBinding extends ViewDataBinding {
    public WarnItemTypeBinding(Object _bindingComponent, View _root
        , ConstraintLayout container
        , TextView nameText
        , ImageView iconImage
        , View divider
        ) {
        // Zero local field ids means onFieldChange never has an observed object to route.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.divider = divider;
    }
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View divider;
}
