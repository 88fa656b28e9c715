/*
 * Each new list of sums replaces the fragment's sumAdapter, and the adapter's cells report clicks
 * to a SumClickListener bound to the same fragment.
 */
package warninfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import S.SumClickListener;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnSumAdapter;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.List;

/** Fills the table of blue/yellow/orange/red counts per type; a cell filters by its type and level. */
public class SumsObserver implements Observer<List<WarnSum>> {
    public final WarnsInfoFragment fragment;

    public SumsObserver(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<WarnSum> sums) {
        // The vertical layout manager is set only once, and later changes only swap the adapter.
        if (fragment.binding.sumRecycler.getLayoutManager() == null) {
            fragment.binding.sumRecycler.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }
        // The adapter is stored on the fragment and replaced on every change, not updated in
        // place.
        fragment.sumAdapter = new CurrWarnSumAdapter(sums);
        fragment.sumAdapter.clickListener = new SumClickListener(fragment);
        fragment.binding.sumRecycler.setAdapter(fragment.sumAdapter);
    }
}
