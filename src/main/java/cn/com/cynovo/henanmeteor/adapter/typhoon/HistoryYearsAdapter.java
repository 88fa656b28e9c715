/*
 * Lists typhoon years with one highlighted row. Highlighting at bind time comes from
 * selectionStates. On the first bind of selectedPosition, that row is highlighted and its frame
 * stored, so the first click can clear it. select rewrites all flags to mark only the picked row,
 * moves the highlight to the picked frame and reports the position.
 */
package cn.com.cynovo.henanmeteor.adapter.typhoon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.TyphoonItemYearBinding;

import java.util.ArrayList;
import java.util.List;

import typhoon.HistoryItemClickListener;

/**
 * 台风历史年份列表
 */
public class HistoryYearsAdapter extends RecyclerView.Adapter<HistoryYearsAdapter.YearViewHolder> {

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public TyphoonItemYearBinding binding;

        public YearViewHolder(View itemView) {
            super(itemView);
        }
    }

    public FrameLayout selectedView;  // 当前选中的视图
    public HistoryItemClickListener clickListener;

    public int selectedPosition;

    public List<String> years;

    /**
     * Must hold at least years.size() entries, because each bind reads the flag at its position.
     */
    public ArrayList<Boolean> selectionStates;  // 用于管理每个项的选中状态
    public int defaultPosition;
    public boolean initialized;

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder viewHolder, int position) {
        // 设置选中状态
        if (selectionStates.get(position)) {
            viewHolder.binding.frame.setBackgroundResource(R.color.title_bg_color);
        } else {
            viewHolder.binding.frame.setBackgroundResource(R.color.transparent);
        }

        // Runs only once, so the starting selection shows even when every flag is false. With
        // selectedPosition 2 and all flags false, row 2 is highlighted on its first bind; later
        // binds follow the flags alone.
        if (position == this.selectedPosition && !initialized) {
            viewHolder.binding.frame.setBackgroundResource(R.color.title_bg_color);
            this.selectedView = viewHolder.binding.frame;
            initialized = true;
        }

        String yearName = this.years.get(position);
        viewHolder.binding.yearText.setText(yearName);
        TyphoonItemYearBinding binding = viewHolder.binding;
        // The position is read at click time, not captured, so a moved row reports its current
        // index.
        binding.getRoot().setOnClickListener(v -> select(viewHolder, viewHolder.getAdapterPosition()));
        binding.executePendingBindings();
    }

    /** Highlights the picked year (only one at a time) and tells the listener. */
    public void select(YearViewHolder holder, int position) {
        if (position < 0) return;
        // Leaves exactly one true flag: with 4 years and position 1 the flags become false, true,
        // false, false.
        for (int i = 0; i < selectionStates.size(); i++) selectionStates.set(i, i == position);
        // Only the stored frame is reset at once; other rows take their background from the flags
        // when they are bound again.
        if (selectedView != null) selectedView.setBackgroundResource(R.color.transparent);
        selectedView = holder.binding.frame;
        selectedView.setBackgroundResource(R.color.title_bg_color);
        selectedPosition = position;
        // The listener is optional here; with none set the highlight still moves.
        if (clickListener != null) clickListener.onItemClick(position);
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TyphoonItemYearBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.typhoon_item_year, parent, false);
        YearViewHolder yearViewHolder = new YearViewHolder(binding.getRoot());
        yearViewHolder.binding = binding;
        return yearViewHolder;
    }
}
