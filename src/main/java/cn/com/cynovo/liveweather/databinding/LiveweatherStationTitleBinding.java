/*
 * Gives typed access to the station title's six views: the close, previous-tab, navigation and
 * title text views, plus two plain views, the spacer and the title row. The subclass constructor
 * assigns each final field once, and the layout declares no variables, so nothing here observes
 * data.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of liveweather_station_title: the station page's title (status-bar spacer, previous tab, name, navigation, close). */
public abstract class LiveweatherStationTitleBinding extends ViewDataBinding {
    public final TextView ivClose;
    public final TextView ivLeft;
    public final TextView ivNav;
    public final View ivTurn;
    public final View rlTitle;
    public final TextView tvTitle;

    protected LiveweatherStationTitleBinding(Object bindingComponent, View root, int localFieldCount,
            TextView ivClose,
            TextView ivLeft,
            TextView ivNav,
            View ivTurn,
            View rlTitle,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivLeft = ivLeft;
        this.ivNav = ivNav;
        this.ivTurn = ivTurn;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
    }
}
