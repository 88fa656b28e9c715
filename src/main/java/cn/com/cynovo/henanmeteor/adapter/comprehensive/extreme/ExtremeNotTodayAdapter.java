/*
 * Binds NotTodayExtreme rows by list position rather than by any field of the item. Positions 0 to
 * 4 each read one six-getter group from the item: highest air temperature, lowest air temperature,
 * rain sum, rain sum range and maximum wind. Each group covers a value, a TQ value, the two
 * matching times, a TQ order and a TQ order list.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.extreme;

import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.NotTodayExtreme;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ExtremeNotTodayAdapter extends BaseQuickAdapter<NotTodayExtreme, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, NotTodayExtreme item) {

        // The row's quantity comes from this index, so the data list must be ordered to match the
        // case mapping below.
        int adapterPosition = helper.getAdapterPosition();

        switch (adapterPosition) {
            case 0:
                //气温最高值
                item.getAIRTEMP_MAX_VALUE();
                item.getAIRTEMP_MAX_TQ_VALUE();
                item.getAIRTEMP_MAX_TIME();
                item.getAIRTEMP_MAX_TQ_TIME();
                item.getAIRTEMP_MAX_TQ_ORDER();
                item.getAIRTEMP_MAX_TQ_ORDER_LIST();

                throw null;
            case 1:
                //气温最低值
                item.getAIRTEMP_MIN_VALUE();
                item.getAIRTEMP_MIN_TQ_VALUE();
                item.getAIRTEMP_MIN_TIME();
                item.getAIRTEMP_MIN_TQ_TIME();
                item.getAIRTEMP_MIN_TQ_ORDER();
                item.getAIRTEMP_MIN_TQ_ORDER_LIST();
                throw null;
            case 2:

                //最大雨量
                item.getRAIN_SUM_VALUE();
                item.getRAIN_SUM_TQ_VALUE();
                item.getRAIN_SUM_TIME();
                item.getRAIN_SUM_TQ_TIME();
                item.getRAIN_SUM_TQ_ORDER();
                item.getRAIN_SUM_TQ_ORDER_LIST();

                throw null;
            case 3:
                //最大雨量
                item.getRAIN_SUM_RANGE_VALUE();
                item.getRAIN_SUM_RANGE_TQ_VALUE();
                item.getRAIN_SUM_RANGE_TIME();
                item.getRAIN_SUM_RANGE_TQ_TIME();
                item.getRAIN_SUM_RANGE_TQ_ORDER();
                item.getRAIN_SUM_RANGE_TQ_ORDER_LIST();
                throw null;
            case 4:
                //最大风速
                item.getWIND_MAX_VALUE();
                item.getWIND_MAX_TQ_VALUE();
                item.getWIND_MAX_TIME();
                item.getWIND_MAX_TQ_TIME();
                item.getWIND_MAX_TQ_ORDER();
                item.getWIND_MAX_TQ_ORDER_LIST();
                throw null;
            // Positions 5 and above bind nothing and leave the row as it is.
            default:
                break;
        }

    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected ExtremeNotTodayAdapter() {
        super(0, null);
    }
}
