/*
 * Lists the typhoon entries of one year, labels each row from its entity, and marks the row
 * checked or unchecked from the flags stored for the current yearIndex. A click checks that row,
 * unchecks the row checked before (which may belong to another year) and reports the position to
 * the listener. data, context and checkedStates are public fields that must be set before the list
 * is laid out, since counting, inflating and binding read them.
 */
package cn.com.cynovo.henanmeteor.adapter.typhoon;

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

import java.util.ArrayList;
import java.util.List;

import typhoon.HistoryItemClickListener;

//台风历史描述列表
public class HistoryDescAdapter extends RecyclerView.Adapter<HistoryDescAdapter.DescViewHolder> {

    public static class DescViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set right after construction in onCreateViewHolder; null until then.
         */
        public TyphoonItemHistoryBinding binding;

        public DescViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each element is cast to CurrTyphoonEntity at bind time; a null element is allowed and shows
     * "当前台风".
     */
    public ArrayList<Object> data;
    public Context context;
    /**
     * Keyed by yearIndex. Each value is a list of Boolean flags indexed by row position, so the
     * list for the current year must exist and be at least data.size() long.
     */
    public SparseArray<ArrayList<Boolean>> checkedStates;  // 用于存储每个年份下的选中状态
    public int yearIndex;  // 当前年份的索引
    public int yearCount;
    /** The checked row: its year, position and state view. */
    public int selectedYear;
    public int selectedIndex;
    public View selectedView;

    public HistoryItemClickListener listener;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DescViewHolder viewHolder, int position) {
        // A null entity only sets the label and leaves the state view's visibility as it was. A
        // null CODE hides the state view (8 is View.GONE) and shows "当前无台风". Otherwise the view is
        // shown (0 is View.VISIBLE), and a name containing "低压" is used as is. Any other name
        // becomes "第" + SEQ + "号台风" + name, so SEQ 5 with a null name gives "第5号台风".
        CurrTyphoonEntity entity = (CurrTyphoonEntity) this.data.get(position);
        if (entity == null) {
            viewHolder.binding.nameText.setText("当前台风");
        } else {
            if (entity.getCODE() == null) {
                viewHolder.binding.stateView.setVisibility(8);
                viewHolder.binding.nameText.setText("当前无台风");
            } else {
                viewHolder.binding.stateView.setVisibility(0);
                if (entity.getNAME() != null && entity.getNAME().contains("低压")) {
                    viewHolder.binding.nameText.setText(entity.getNAME());
                } else {
                    String name = entity.getNAME() == null ? "" : entity.getNAME();
                    String title = "第" + entity.getSEQ() + "号台风" + name;
                    viewHolder.binding.nameText.setText(title);
                }
            }
        }

        // The stored Boolean is unboxed, so each slot must hold true or false rather than null.
        if (this.checkedStates.get(this.yearIndex).get(position)) {
            viewHolder.binding.stateView.setBackgroundResource(R.drawable.typhoon_history_checked);
        } else {
            viewHolder.binding.stateView.setBackgroundResource(R.drawable.typhoon_history_unchecked);
        }

        // When listener is null, this bind attaches no click handler to the container.
        if (this.listener != null) {
            // The position is read at click time, so a row that has moved reports its current
            // index.
            viewHolder.binding.container.setOnClickListener(v -> select(viewHolder, viewHolder.getAdapterPosition()));
        }
    }

    /** Checks the row (unchecking the previous one) and tells the listener. */
    public void select(DescViewHolder holder, int position) {
        // RecyclerView reports -1 (NO_POSITION) while a row is being removed or laid out, and such
        // clicks are dropped.
        if (position < 0) return;
        // The earlier check is cleared in the list of the year it was made in. The guards skip
        // this when that year has no list or the list is now shorter.
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.typhoon_history_unchecked);
            List<Boolean> old = checkedStates.get(selectedYear);
            if (old != null && selectedIndex < old.size()) old.set(selectedIndex, false);
        }
        checkedStates.get(yearIndex).set(position, true);
        selectedYear = yearIndex;
        selectedIndex = position;
        selectedView = holder.binding.stateView;
        selectedView.setBackgroundResource(R.drawable.typhoon_history_checked);
        // The listener is called without a null check, so a caller outside the click handler must
        // set it first.
        listener.onItemClick(position);
    }

    @NonNull
    @Override
    public DescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field rather than the parent's, so context must be set before
        // the first row is created.
        TyphoonItemHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.typhoon_item_history, parent, false);
        DescViewHolder descViewHolder = new DescViewHolder(binding.getRoot());
        descViewHolder.binding = binding;
        return descViewHolder;
    }
}
