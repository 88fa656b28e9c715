package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import presenters.BindingPresenter;

/**
 * Views of common_pager_fragment: the title (included, with the share icon beside it), the tab
 * strip and the pager of list pages. presenter takes the back and share clicks.
 */
public abstract class CommonPagerFragmentBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageView ivShare;
    public final SmartTabLayout tabBar;
    public final CommonImageTitleBinding titleBar;
    public final ViewPager viewPager;
    public BindingPresenter presenter;

    protected CommonPagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , ImageView ivShare
        , SmartTabLayout tabBar
        , CommonImageTitleBinding titleBar
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivShare = ivShare;
        this.tabBar = tabBar;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
