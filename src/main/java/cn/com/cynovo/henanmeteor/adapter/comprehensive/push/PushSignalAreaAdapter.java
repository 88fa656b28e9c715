/*
 * Binds PushSignalArea items as area chips, each showing its area name on a background picked by
 * the item's isChose flag.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.push;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.PushSignalArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PushSignalAreaAdapter extends BaseQuickAdapter<PushSignalArea, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, PushSignalArea item) {

        // Setting a drawable in both states keeps a recycled row from showing the previous item's
        // selection.
        helper.setBackgroundResource(R.id.view_area_bg,item.isChose()? R.drawable.bg_area_chosen:R.drawable.bg_area_unchosen);
        helper.setText(R.id.tv_area,item.getArea());

    }

    protected PushSignalAreaAdapter() {
        super(0, null);
    }
}
