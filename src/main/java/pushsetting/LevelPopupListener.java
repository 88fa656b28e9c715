package pushsetting;

import android.view.View;
import android.widget.AdapterView;

import cn.com.cynovo.common_base.widget.SimpleListPopWindow;
import cn.com.cynovo.henanmeteor.bean.push.PushType;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A level picked in the popup of one type row (position is the row in adapter). The preset text
 * then names the common level, or 自定义 when the types differ.
 */
public final class LevelPopupListener implements AdapterView.OnItemClickListener {
    /** Levels received for each entry of levelNames: 接收全部, 仅红色, 橙色以上, 黄色以上, 不接收. */
    public static final int[] LEVELS = {4, 1, 2, 3, 0};

    public final PushSettingFragment owner;
    public final SimpleListPopWindow popupWindow;
    public final BaseQuickAdapter<?, ?> adapter;
    public final int position;

    public LevelPopupListener(PushSettingFragment owner, SimpleListPopWindow popupWindow, BaseQuickAdapter<?, ?> adapter, int position) {
        this.owner = owner;
        this.popupWindow = popupWindow;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        PushType pushType = (PushType) adapter.getItem(position);
        pushType.setLevelSum(LEVELS[which]);
        adapter.notifyItemChanged(position);
        popupWindow.dismiss();

        int common = -1;
        for (PushType type : owner.allTypeSet) {
            if (common == -1) {
                common = type.getLevelSum();
            } else if (common != type.getLevelSum()) {
                owner.binding.tv.setText("自定义");
                return;
            }
        }
        if (common >= 0) {
            owner.binding.tv.setText(owner.levelOptions[owner.levelOptions.length - 1 - common]);
        }
    }
}
