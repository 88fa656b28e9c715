package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of maintenance_fragment: a tv_back, b tv_clear (both close the app), c tv_content, d tv_title. */
public abstract class MaintenanceFragmentBinding extends ViewDataBinding {
    public final TextView a;
    public final TextView b;
    public final TextView c;
    public final TextView d;

    protected MaintenanceFragmentBinding(Object bindingComponent, View root, TextView a, TextView b, TextView c,
            TextView d) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
