/*
 * Holds the image page's views as final fields set once in the constructor, so callers reach them
 * without lookups. No variable is declared, so the binding adds nothing beyond these references.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of img_fragment: status-bar spacer, back, title, the image column, previous / next page. */
public abstract class ImgFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout imgContainer;
    @NonNull
    public final TextView left;
    @NonNull
    public final TextView right;
    @NonNull
    public final TextView title;
    @NonNull
    public final View topBar;

    /**
     * Parameters follow field order, not layout order, and the implementation must pass its slots
     * to match.
     */
    protected ImgFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , LinearLayout imgContainer
        , TextView left
        , TextView right
        , TextView title
        , View topBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.imgContainer = imgContainer;
        this.left = left;
        this.right = right;
        this.title = title;
        this.topBar = topBar;
    }
}
