/*
 * Base binding for a layout exposing a single ImageView, countyInfoIcon, and no observable fields.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemWarnCountyInfoBinding extends ViewDataBinding {
  public final ImageView countyInfoIcon;

  /**
   * Local field count 0 means no observable can be registered.
   */
  public ItemWarnCountyInfoBinding(Object _bindingComponent, View _root, ImageView countyInfoIcon) {
    super(_bindingComponent, _root, 0);
    this.countyInfoIcon = countyInfoIcon;
  }
}
