package cn.com.cynovo.henanmeteor.adapter.typhoon;

import O.YearClickListener;

import R.YearViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.TyphoonItemYearBinding;

import java.util.ArrayList;
import java.util.List;

import u.OnItemClickListener;

/**
 * 台风历史年份列表
 */
public class HistoryYearsAdapter extends RecyclerView.Adapter {

    public FrameLayout selectedView;  // 当前选中的视图
    public OnItemClickListener clickListener;

    public int selectedPosition;

    public List<String> years;

    /**
     * Holds one Boolean per entry of years, read by position, so both lists must stay the same
     * length.
     */
    public ArrayList selectionStates;  // 用于管理每个项的选中状态
    public int defaultPosition;
    public boolean initialized;

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YearViewHolder viewHolder = (YearViewHolder) holder;

        // 设置选中状态
        if ((Boolean) selectionStates.get(position)) {
            viewHolder.binding.frame.setBackgroundResource(R.color.title_bg_color);
        } else {
            viewHolder.binding.frame.setBackgroundResource(R.color.transparent);
        }

        // Only the first bind of selectedPosition forces the highlight and records selectedView.
        // After that, initialized blocks this branch and only selectionStates drives the
        // background.
        if (position == this.selectedPosition && !initialized) {
            viewHolder.binding.frame.setBackgroundResource(R.color.title_bg_color);
            this.selectedView=viewHolder.binding.frame;
            initialized = true;
        }

        String yearName = (String) this.years.get(position);
        viewHolder.binding.yearText.setText(yearName);
        TyphoonItemYearBinding binding = viewHolder.binding;
        // A new listener is created on each bind so it refers to the holder currently showing this
        // row.
        binding.getRoot().setOnClickListener((new YearClickListener(2, this, viewHolder)));
        // Applies pending binding changes now instead of on the next frame, so the recycled row
        // shows the new year at once.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TyphoonItemYearBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.typhoon_item_year, parent, false);
        YearViewHolder yearViewHolder = new YearViewHolder(binding.getRoot());
        yearViewHolder.binding = binding;
        return yearViewHolder;
    }
}
