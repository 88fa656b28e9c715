package listener;

import android.view.View;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnSumAdapter;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;

/**
 * The shared click of the count table's cells: the cell's tag is its row, its id its column. The
 * cell is marked chosen and the row's type with the column's level goes to the adapter's listener.
 */
public class WarnSumClickListener implements View.OnClickListener {
    public CurrWarnSumAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) return;
        WarnSum sum = (WarnSum) adapter.sums.get((Integer) v.getTag());
        if ("-".equals(sum.type)) return;
        String level;
        int id = v.getId();
        if (id == R.id.sum_blue) {
            level = "蓝色";
        } else if (id == R.id.sum_yellow) {
            level = "黄色";
        } else if (id == R.id.sum_orange) {
            level = "橙色";
        } else if (id == R.id.sum_red) {
            level = "红色";
        } else {
            level = "";
        }
        adapter.clearSelection();
        v.setBackgroundResource(R.drawable.sum_button_selected);
        adapter.selectedView = v;
        if (adapter.clickListener != null) {
            adapter.clickListener.onSumClick(sum.type, level);
        }
    }
}
