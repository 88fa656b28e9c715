/*
 * Base for a layout binding that exposes no views or variables; the subclass supplies the root and
 * a local field count.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** activity_widget_live_summary: only the container that WidgetLiveActivity fills (main). */
public abstract class ActivityWidgetLiveSummaryBinding extends ViewDataBinding {
  protected ActivityWidgetLiveSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
