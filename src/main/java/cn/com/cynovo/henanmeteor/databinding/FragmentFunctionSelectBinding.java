/*
 * Declares typed fields for the function-selection screen. The included title layout is held as
 * its own binding, and the implementation reads the public presenter field to wire click handlers.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;

import presenters.BindingPresenter;

/** Views of fragment_function_select: the title, the module list and the save button. */
public abstract class FragmentFunctionSelectBinding extends ViewDataBinding {
    public final Button btnSave;
    public final RecyclerView rvFunctions;
    public final CommonImageTitleBinding titleBar;

    public BindingPresenter presenter;

    protected FragmentFunctionSelectBinding(Object bindingComponent, View root, int localFieldCount, Button btnSave,
            RecyclerView rvFunctions, CommonImageTitleBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.rvFunctions = rvFunctions;
        this.titleBar = titleBar;
        // Registers the included title binding as contained in this one, so the library routes its
        // rebinds through this binding.
        setContainedBinding(this.titleBar);
    }
}
