/*
 * Declares typed references to the national weather fragment's views: a root ConstraintLayout, a
 * list, a search view, an included title-and-share binding and two text views. The constructor
 * only stores the views it is given; the subclass finds them in the inflated layout and passes
 * them in.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;
import cn.com.cynovo.henanmeteor.widget.MaterialSearchView;

public abstract class NationalWeatherFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialSearchView searchView;
  @NonNull
  public final CommonImageTitleWithShareBinding titleBinding;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView updateTimeText;

  public NationalWeatherFragmentBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView recyclerView, MaterialSearchView searchView,
      CommonImageTitleWithShareBinding titleBinding, TextView titleText, TextView updateTimeText) {
    // The 1 tells ViewDataBinding to keep one observed local field, which the subclass uses for
    // titleBinding.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleBinding = titleBinding;
    this.titleText = titleText;
    this.updateTimeText = updateTimeText;
  }
}
