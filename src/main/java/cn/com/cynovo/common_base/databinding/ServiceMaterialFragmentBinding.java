/*
 * Base binding that keeps nine views as final fields: content frame, back icon, location layout,
 * tab strip, title and area texts, cutout view, locate icon and a view pager. A mutable presenter
 * sits beside them. The constructor only stores the views in parameter order; the subclass's
 * setVariable assigns the presenter, which then handles clicks on the back icon and the location
 * layout.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import presenters.BindingPresenter;

public abstract class ServiceMaterialFragmentBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final ImageView backIcon;

  public final LinearLayout locationLayout;

  public final SmartTabLayout tabLayout;

  public final TextView titleText;

  public final TextView areaText;

  public final View cutoutView;

  public final View locateIcon;

  public final ViewPager viewPager;

  /**
   * Starts null and can be replaced at any time; while it is null, a rebind leaves the two
   * clickable views without listeners.
   */
  public BindingPresenter presenter;

  public ServiceMaterialFragmentBinding(Object _bindingComponent, View _root,
      FrameLayout contentFrame, ImageView backIcon,
      LinearLayout locationLayout, SmartTabLayout tabLayout, TextView titleText, TextView areaText,
      View cutoutView, View locateIcon, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.locationLayout = locationLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.areaText = areaText;
    this.cutoutView = cutoutView;
    this.locateIcon = locateIcon;
    this.viewPager = viewPager;
  }
}
