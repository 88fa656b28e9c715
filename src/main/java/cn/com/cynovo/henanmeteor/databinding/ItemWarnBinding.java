/*
 * Base binding for a layout whose only exposed view is an ImageView held in warnIcon, with no
 * observable fields.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemWarnBinding extends ViewDataBinding {
  public final ImageView warnIcon;

  /**
   * Local field count 0: no observable is ever registered.
   */
  public ItemWarnBinding(Object _bindingComponent, View _root, ImageView warnIcon) {
    super(_bindingComponent, _root, 0);
    this.warnIcon = warnIcon;
  }
}
