/*
 * Abstract binding for the push live layout; it adds no view fields or variables and only passes
 * the root on.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** activity_push_live: only the container that PushLiveActivity fills. */
public abstract class ActivityPushLiveBinding extends ViewDataBinding {
  protected ActivityPushLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
