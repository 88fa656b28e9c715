/*
 * One click handler serves two buttons of the warning page, told apart by n. It reads the
 * fragment's WarnUXStates and view model at click time, so it acts on the range shown now rather
 * than the one when it was built.
 */
package warninfo;

import android.view.View;

import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The list's buttons: n 0 retries the failed load of the current range, n 1 shows every warning. */
public class ActionClickListener implements View.OnClickListener {
    public final WarnsInfoFragment fragment;
    public final int n;

    public ActionClickListener(WarnsInfoFragment fragment, int n) {
        this.fragment = fragment;
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        WarnUXStates states = fragment.states;
        WarnsInfoFragmentVM viewModel = fragment.viewModel;
        // Any n other than 0 is handled as the show-all button.
        if (n == 0) {
            if (states.range == WarnUXStates.Range.MONTH) {
                viewModel.loadHistory(fragment.monthStart, states);
            } else if (states.range == WarnUXStates.Range.YEAR) {
                viewModel.loadHistory(fragment.yearStart, states);
            } else {
                // Live ranges fetch the current warnings again, and the flag is true only for
                // LIVE_NATIONWIDE, so plain LIVE passes false.
                viewModel.requestWarns(states.range == WarnUXStates.Range.LIVE_NATIONWIDE, states);
            }
        } else {
            // The preview holds the first 10; this lists all of them.
            fragment.warnAdapter.warns.clear();
            fragment.warnAdapter.warns.addAll(fragment.filteredList);
            fragment.warnAdapter.notifyDataSetChanged();
            // Expanding the sheet gives the full list room to show, and SheetCallback then hides
            // the panels over the map.
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
