/*
 * Shows one push category per row, with a title, an icon and up to four level marks. The icon file
 * is chosen by the category name and by whether any level is picked. The number of visible level
 * marks equals the item's level count.
 */
package cn.com.cynovo.henanmeteor.adapter.push;

import S2.ApiService;

import android.graphics.Bitmap;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.PushType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PushTypeAdapter extends BaseQuickAdapter<PushType, BaseViewHolder> {

    public PushTypeAdapter(int layoutResId, List<PushType> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, PushType item) {
        holder.setText(R.id.tv_alarm_title, item.getType());
        String iconName;
        // Builds the icon file name from the type and the selection state. For a type T, a level
        // count of 0 gives "推送-T-未选中.png", and any other count gives "推送-T-选中.png".
        if (item.getLevelSum() == 0) {
            iconName = ("推送-" + item.getType() + "-" + "未选中");
        } else {
            iconName = ("推送-" + item.getType() + "-" + "选中");
        }
        Bitmap iconb = ApiService.getBitmap(getContext(), iconName + ".png");
        holder.setImageBitmap(R.id.iv_icon, iconb);
        //根据选择的level数量决定显示的图标
        switch (item.getLevelSum()) {
            case 0:
                holder.setGone(R.id.iv_level01, true);
                holder.setGone(R.id.iv_level02, true);
                holder.setGone(R.id.iv_level03, true);
                holder.setGone(R.id.iv_level04, true);
                break;
            case 1:
                holder.setGone(R.id.iv_level01, false);
                holder.setGone(R.id.iv_level02, true);
                holder.setGone(R.id.iv_level03, true);
                holder.setGone(R.id.iv_level04, true);
                break;
            case 2:
                holder.setGone(R.id.iv_level01, false);
                holder.setGone(R.id.iv_level02, false);
                holder.setGone(R.id.iv_level03, true);
                holder.setGone(R.id.iv_level04, true);
                break;
            case 3:
                holder.setGone(R.id.iv_level01, false);
                holder.setGone(R.id.iv_level02, false);
                holder.setGone(R.id.iv_level03, false);
                holder.setGone(R.id.iv_level04, true);
                break;
            case 4:
                holder.setGone(R.id.iv_level01, false);
                holder.setGone(R.id.iv_level02, false);
                holder.setGone(R.id.iv_level03, false);
                holder.setGone(R.id.iv_level04, false);
                break;
        }
    }
}
