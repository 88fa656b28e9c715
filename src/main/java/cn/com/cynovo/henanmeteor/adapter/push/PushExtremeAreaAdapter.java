/*
 * Shows one selectable area per row: a chosen area gets the "_select" background, and every row
 * shows its area name.
 */
package cn.com.cynovo.henanmeteor.adapter.push;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.PushExtremeArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PushExtremeAreaAdapter extends BaseQuickAdapter<PushExtremeArea, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder holder, PushExtremeArea item) {
        // The chosen flag is read only at bind time, so a changed flag shows once the row is bound
        // again.
        holder.setBackgroundResource(R.id.ll_areaback, item.isChose() ? R.drawable.shape_bg_ffffff_radius_7_select
                : R.drawable.shape_bg_ffffff_radius_7);
        holder.setText(R.id.tv_area, item.getArea());
    }

    /**
     * Protected, and hands the base class layout id 0 and a null list.
     */
    protected PushExtremeAreaAdapter() {
        super(0, null);
    }
}
