/*
 * Base binding that keeps seven views of a layout holding a WebView as final fields: title bar,
 * back and share icons, swipe-refresh container, title text, cutout view and the web view. A
 * mutable presenter variable sits beside them; the constructor only stores the views, and the
 * presenter is assigned later by the subclass's setVariable.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import presenters.BindingPresenter;

public abstract class NotGisWebFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout titleLayout;

  public final ImageView backIcon;

  public final ImageView shareIcon;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView titleText;

  public final View cutoutView;

  public final WebView webView;

  /**
   * Starts null; the subclass routes clicks on the back and share icons to it.
   */
  public BindingPresenter presenter;

  public NotGisWebFragmentBinding(Object _bindingComponent, View _root,
      ConstraintLayout titleLayout, ImageView backIcon, ImageView shareIcon,
      SwipeRefreshLayout refreshLayout, TextView titleText, View cutoutView, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.titleLayout = titleLayout;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.cutoutView = cutoutView;
    this.webView = webView;
  }
}
