/*
 * One observer serves two LiveData streams of the warning page, chosen by n, and each change is
 * written into the fragment before anything is redrawn. For n 0 it replaces warnList's contents
 * and shows a failure state when the view model's event flag is true. For n 1 it stores the
 * boundaries and redraws the county map.
 */
package warninfo;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.com.cynovo.common_base.bean.GeoBoundary;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.List;

import state.StateOptions;

/** Observers of the warning page's data: n 0 the warning list, n 1 the county boundaries. */
public class DataObserver implements Observer<Object> {
    public final WarnsInfoFragment fragment;
    public final int n;

    public DataObserver(WarnsInfoFragment fragment, int n) {
        this.fragment = fragment;
        this.n = n;
    }

    @Override
    public void onChanged(Object value) {
        if (n == 0) {
            // The first binding pass would otherwise blank the area label set below.
            fragment.binding.executePendingBindings();
            fragment.warnList.clear();
            // A null value leaves the list empty instead of keeping the old warnings.
            if (value != null) fragment.warnList.addAll((List<Warn>) value);
            fragment.refreshTitles(fragment.states);
            // Boolean.TRUE.equals counts a null event value as no failure.
            if (Boolean.TRUE.equals(fragment.viewModel.eventLiveData.getValue())) {
                StateOptions options = new StateOptions();
                options.text = "数据加载失败";
                options.imageRes = cn.com.cynovo.common_base.R.drawable.load_empty;
                fragment.binding.stateLayout.showState(options);
                fragment.binding.retryButton.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.retryButton.setVisibility(View.GONE);
            }
        } else {
            fragment.geoBoundary = (GeoBoundary) value;
            // Passing false makes redraw skip drawing until the level map has arrived as well.
            LevelMapObserver.redraw(fragment, false);
        }
    }
}
