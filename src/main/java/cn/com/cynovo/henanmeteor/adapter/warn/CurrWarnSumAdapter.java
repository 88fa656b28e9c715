/*
 * Shows a table row of warning counts per type: blue, yellow, orange and red, with "-" for a
 * missing count. The adapter keeps its own copy of the list it is given and passes itself into
 * each row's binding. Each bind tags the type and count views with the row position.
 * clearSelection restores the stored selected view to its normal background and forgets it.
 */
package cn.com.cynovo.henanmeteor.adapter.warn;

import S.SumClickListener;
import S.SumViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.databinding.WarnItemSumBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前预警统计列表
 */
public class CurrWarnSumAdapter extends RecyclerView.Adapter {
    /**
     * Filled once by the constructor with the elements of the given list; a null list leaves it
     * empty.
     */
    public final ArrayList sums = new ArrayList();

    public SumClickListener clickListener;

    public View selectedView;  // 用于跟踪当前选中的布局

    @Override
    public int getItemCount() {
        return this.sums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SumViewHolder viewHolder = (SumViewHolder) holder;
        WarnSum sum = (WarnSum) this.sums.get(position);
        viewHolder.binding.typeText.setText(sum.type);
        // String.valueOf turns a null count into the text "null", which is shown as "-"; a count
        // of 3 shows "3".
        viewHolder.binding.blueText.setText(String.valueOf(sum.blue).equals("null") ? "-" : String.valueOf(sum.blue));
        String yellowCount = String.valueOf(sum.yellow).equals("null") ? "-" : String.valueOf(sum.yellow);
        viewHolder.binding.yellowText.setText(yellowCount);
        String count = String.valueOf(sum.orange).equals("null") ? "-" : String.valueOf(sum.orange);
        viewHolder.binding.orangeText.setText(count);
        count = String.valueOf(sum.red).equals("null") ? "-" : String.valueOf(sum.red);
        viewHolder.binding.redText.setText(count);
        // Tags are rewritten on every bind, so a recycled view always carries the position of the
        // row it now shows.
        Integer tag = Integer.valueOf(position);
        viewHolder.binding.typeText.setTag(tag);
        tag = Integer.valueOf(position);
        viewHolder.binding.blueText.setTag(tag);
        viewHolder.binding.yellowText.setTag(Integer.valueOf(position));
        viewHolder.binding.orangeText.setTag(Integer.valueOf(position));
        viewHolder.binding.redText.setTag(Integer.valueOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WarnItemSumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.warn_item_sum, parent, false);
        // Gives the row's binding a reference to this adapter for the layout's own expressions.
        binding.setAdapter(this);
        SumViewHolder sumViewHolder = new SumViewHolder(binding.getRoot());
        sumViewHolder.binding = binding;
        return sumViewHolder;
    }

    public CurrWarnSumAdapter(List list) {
        if (list != null) {
            sums.addAll(list);
        }
    }

    /**
     * Does nothing when no view is stored; otherwise restores the selector background and drops
     * the reference.
     */
    public final void clearSelection() {
        if (this.selectedView != null) {
            this.selectedView.setBackgroundResource(R.drawable.sum_button_bg_selector);
        }

        if (this.selectedView != null) {
            this.selectedView = null;
        }

    }

}
