/*
 * Binds PushExtremeArea items as area chips, each showing its area name on a background picked by
 * the item's isChose flag.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.push;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.PushExtremeArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PushExtremeAreaAdapter extends BaseQuickAdapter<PushExtremeArea, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, PushExtremeArea item) {

        // Both states set a drawable explicitly, so a recycled row never keeps the look of the
        // item it showed before.
        helper.setBackgroundResource(R.id.view_area_bg,item.isChose()?R.drawable.bg_area_chosen:R.drawable.bg_area_unchosen);
        helper.setText(R.id.tv_area,item.getArea());

    }

    protected PushExtremeAreaAdapter() {
        super(0, null);
    }
}
