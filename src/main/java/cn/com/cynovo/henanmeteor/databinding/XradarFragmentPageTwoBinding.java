/*
 * Base binding for a page whose root ConstraintLayout holds an included LayoutImgPlayBinding; the
 * 1 passed to the base constructor reserves one observed local field slot.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XradarFragmentPageTwoBinding extends ViewDataBinding {
    public XradarFragmentPageTwoBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , LayoutImgPlayBinding playBinding
        ) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.playBinding = playBinding;
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LayoutImgPlayBinding playBinding;
}
