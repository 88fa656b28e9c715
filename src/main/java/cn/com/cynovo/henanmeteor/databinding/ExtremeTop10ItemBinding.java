/*
 * Abstract data-binding base that adds no view fields; its constructor only forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExtremeTop10ItemBinding extends ViewDataBinding {

    protected ExtremeTop10ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
