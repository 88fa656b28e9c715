/*
 * Stores the four text views of one ranking row (rank number, area, station and value) in the
 * order the subclass passes them; each reference is set once.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainRankItemBinding extends ViewDataBinding {
  public final TextView tvRankNo;
  public final TextView tvRankArea;
  public final TextView tvRankStation;
  public final TextView tvRankValue;

  /**
   * The root container is not kept here; only the four texts are.
   */
  protected MainRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRankNo, TextView tvRankArea, TextView tvRankStation, TextView tvRankValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRankNo = tvRankNo;
    this.tvRankArea = tvRankArea;
    this.tvRankStation = tvRankStation;
    this.tvRankValue = tvRankValue;
  }
}
