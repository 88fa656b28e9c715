package cn.com.cynovo.henanmeteor.adapter.typhoon;

import R.DescViewHolder;
import R.ItemClickListener;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity;
import cn.com.cynovo.henanmeteor.databinding.TyphoonItemHistoryBinding;

import d0.DensityUtil;

import java.util.ArrayList;
import java.util.List;

//台风历史描述列表
public class HistoryDescAdapter extends RecyclerView.Adapter {

    /**
     * Entries may be null; a null entry is shown as "当前台风" and the state view is left untouched.
     */
    public ArrayList entities;
    public Context context;
    /**
     * Keyed by yearIndex. Each value is a list of Boolean flags indexed by row position, so the
     * list for the current year must exist and be at least entities.size() long.
     */
    public SparseArray selectionStates;  // 用于存储每个年份下的选中状态
    public int yearIndex;  // 当前年份的索引
    public int selectedIndex;
    public int layoutIndex;
    public int itemHeight;

    public View view;

    public DensityUtil clickListener;

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DescViewHolder viewHolder = (DescViewHolder) holder;
        CurrTyphoonEntity entity = (CurrTyphoonEntity) this.entities.get(position);
        if (entity == null) {
            viewHolder.binding.nameText.setText("当前台风");
        } else {
            // A null CODE means there is no typhoon. 8 is View.GONE and 0 is View.VISIBLE.
            if (entity.getCODE() == null) {
                viewHolder.binding.stateView.setVisibility(8);
                viewHolder.binding.nameText.setText("当前无台风");
            } else {
                viewHolder.binding.stateView.setVisibility(0);
                // Names containing "低压" are shown unchanged. Others become "第<SEQ>号台风<NAME>", e.g.
                // SEQ 5 with a null name gives "第5号台风".
                if (entity.getNAME() != null && entity.getNAME().contains("低压")) {
                    viewHolder.binding.nameText.setText(entity.getNAME());
                } else {
                    String name = entity.getNAME() == null ? "" : entity.getNAME();
                    String title = "第" + entity.getSEQ() + "号台风" + name;
                    viewHolder.binding.nameText.setText(title);
                }
            }
        }

        if ((Boolean) ((List) this.selectionStates.get(this.yearIndex)).get(position)) {
            viewHolder.binding.stateView.setBackgroundResource(2131231326);
        } else {
            viewHolder.binding.stateView.setBackgroundResource(2131231359);
        }

        // When clickListener is null, this bind attaches no click handler to the container.
        if (this.clickListener != null) {
            viewHolder.binding.container.setOnClickListener(new ItemClickListener(this, viewHolder, position, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field, so it must be set before the first row is created.
        TyphoonItemHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.typhoon_item_history, parent, false);
        DescViewHolder descViewHolder = new DescViewHolder(binding.getRoot());
        descViewHolder.binding = binding;
        return descViewHolder;
    }
}
