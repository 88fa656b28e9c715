package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** warn_city_top: a header whose views no code reads; binds no variables. */
public abstract class WarnCityTopBinding extends ViewDataBinding {

    protected WarnCityTopBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
