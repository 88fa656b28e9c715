/*
 * Exposes the binding of the title included in the special-observation screen as a typed field.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;

/** Views of specialobserve_fragment (特殊观测): the included title. */
public abstract class SpecialobserveFragmentBinding extends ViewDataBinding {
    public final CommonImageTitleWithShareBinding titleBinding;

    protected SpecialobserveFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            CommonImageTitleWithShareBinding titleBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleBinding = titleBinding;
        // The title is registered as a child binding here in the base constructor, so the subclass
        // makes no such call of its own.
        setContainedBinding(this.titleBinding);
    }
}
