/*
 * Abstract holder for the warning-detail screen's container, pager and page indicator, plus a
 * nested title binding and a mutable presenter field; the constructor stores the four parts in
 * final fields.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;

import com.zhpan.indicator.IndicatorView;

import presenters.BindingPresenter;

public abstract class MainFragmentWarnDetailBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final IndicatorView indicatorView;
    /**
     * Holds the included title layout's own binding object rather than a single view.
     */
    public final CommonImageTitleBinding titleBinding;
    public final ViewPager viewPager;
    public BindingPresenter presenter;

    public MainFragmentWarnDetailBinding(Object _bindingComponent, View _root
        , ConstraintLayout containerLayout
        , IndicatorView indicatorView
        , CommonImageTitleBinding titleBinding
        , ViewPager viewPager
        ) {
        // Passes 1 as the number of local observable slots, unlike the reload binding's 0, so one
        // observable can be registered.
        super(_bindingComponent, _root, 1);
        this.containerLayout = containerLayout;
        this.indicatorView = indicatorView;
        this.titleBinding = titleBinding;
        this.viewPager = viewPager;
    }
}
