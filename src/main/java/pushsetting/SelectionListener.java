package pushsetting;

import android.view.View;

import cn.com.cynovo.henanmeteor.bean.push.PushType;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

/**
 * Choices of the push settings. On a type list (n: 0 disaster, 1 temperature, 2 fog, 3 drought)
 * a tapped row opens its level popup. On a picker, n 0 sets the receive time and n 1 sets one
 * level for every type.
 */
public final class SelectionListener implements OnItemClickListener, OnOptionPickedListener {
    public final PushSettingFragment owner;
    public final int n;

    public SelectionListener(PushSettingFragment owner, int n) {
        this.owner = owner;
        this.n = n;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        owner.showLevelPopup(position, view, adapter);
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        if (n == 0) {
            owner.timeIndex = position;
            owner.tagTime = owner.levelValues[position];
            owner.binding.tvTime.setText(owner.timeNames[position]);
            return;
        }
        owner.levelIndex = position;
        owner.binding.tv.setText(owner.levelOptions[position]);
        // levelOptions runs from 接收全部 (4 levels) down to 不接收 (0).
        int levelSum = owner.levelOptions.length - 1 - position;
        for (PushType pushType : owner.allTypeSet) {
            pushType.setLevelSum(levelSum);
        }
        owner.disasterAdapter.notifyDataSetChanged();
        owner.temperatureAdapter.notifyDataSetChanged();
        owner.fogAdapter.notifyDataSetChanged();
        owner.droughtAdapter.notifyDataSetChanged();
    }
}
