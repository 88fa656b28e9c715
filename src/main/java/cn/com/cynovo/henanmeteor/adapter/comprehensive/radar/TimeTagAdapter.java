/*
 * Binds plain time strings into rows, writing each string unchanged into tv_time.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.radar;

import cn.com.cynovo.henanmeteor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TimeTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_time, item);

    }

    protected TimeTagAdapter() {
        // Protected, so only subclasses or this package can create it.
        super(0, null);
    }
}
