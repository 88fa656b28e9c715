/*
 * Binds each Waterlogging entry into a row showing its one-based rank and its station name.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.decision;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.comprehensive.decision.Waterlogging;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WaterloggingAdapter extends BaseQuickAdapter<Waterlogging, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, Waterlogging item) {
        // The stored rank is zero-based, so rank 0 is shown as 1.
        helper.setText(R.id.tv_list_num, "" + (item.getRank() + 1));
        helper.setText(R.id.tv_list_station, item.getStation());
    }

    protected WaterloggingAdapter() {
        // Protected, so only subclasses or code in this package can create it.
        super(0, null);
    }
}
