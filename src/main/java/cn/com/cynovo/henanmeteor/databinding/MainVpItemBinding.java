/*
 * Holds the grid of function entries for one pager page; the subclass passes the root grid, which
 * is stored once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MainVpItemBinding extends ViewDataBinding {
  public final GridLayout glFunctions;

  protected MainVpItemBinding(Object _bindingComponent, View _root, int _localFieldCount, GridLayout glFunctions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glFunctions = glFunctions;
  }
}
