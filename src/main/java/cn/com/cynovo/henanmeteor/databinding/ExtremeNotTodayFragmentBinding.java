package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** extreme_not_today_fragment: the week page, with no views of its own. */
public abstract class ExtremeNotTodayFragmentBinding extends ViewDataBinding {

    protected ExtremeNotTodayFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
