/*
 * Base binding that keeps one view, currentLocationView, as a final field set by the constructor,
 * with no observed fields.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchViewHotCityBinding extends ViewDataBinding {
  public final View currentLocationView;

  public SearchViewHotCityBinding(Object _bindingComponent, View _root,
      View currentLocationView) {
    super(_bindingComponent, _root, 0);
    this.currentLocationView = currentLocationView;
  }
}
