/*
 * Base binding that keeps the title layout and the locate icon as final fields, set once by the
 * constructor, and tracks no observable fields.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CommonTitleBinding extends ViewDataBinding {
  public final RelativeLayout titleLayout;

  public final View locateIcon;

  public CommonTitleBinding(Object _bindingComponent, View _root,
      RelativeLayout titleLayout, View locateIcon) {
    super(_bindingComponent, _root, 0);
    this.titleLayout = titleLayout;
    this.locateIcon = locateIcon;
  }
}
