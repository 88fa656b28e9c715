/*
 * Exposes a panel's FrameLayout container and RecyclerView list as non-null final fields; the zero
 * passed to the base constructor means it observes no data fields, so any content comes from code
 * that uses these views.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class XradarTypePanelBinding extends ViewDataBinding {
    public XradarTypePanelBinding(Object _bindingComponent, View _root
        , FrameLayout frameContainer
        , RecyclerView typeList
        ) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
        this.typeList = typeList;
    }
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView typeList;
}
