package cn.com.cynovo.liveweather.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.bean.LiveRankComparable;
import model.ElementType;

/**
 * The rows of a lite rank list: rank, station, area and the ranked value of the shown element
 * (valueText, per element). A row tap goes to itemCallback; an empty list shows "暂无数据".
 */
public abstract class CurrWeatherRankBaseAdapter extends BaseQuickAdapter<LiveRankComparable, BaseViewHolder> {

    /** What a row tap opens. */
    public interface ItemCallback {
        void onItemClick(LiveRankComparable item);
    }

    public ItemCallback itemCallback;
    /** Whether every row is shown (no "+加载更多" below the list). */
    public boolean hideLoadMore = true;
    public ElementType elementType;

    public CurrWeatherRankBaseAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
        setOnItemClickListener((adapter, view, position) -> {
            if (itemCallback != null) {
                itemCallback.onItemClick(getItem(position));
            }
        });
    }

    public void submitList(ElementType elementType, List<? extends LiveRankComparable> list) {
        this.elementType = elementType;
        if (list.isEmpty() && getRecyclerViewOrNull() != null) {
            setEmptyView(R.layout.live_rank_empty);
        }
        setList(new ArrayList<>(list));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveRankComparable item) {
        holder.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.tv_station, item.STATIONNAME);
        String county = item.COUNTY == null ? "" : item.COUNTY;
        holder.setText(R.id.tv_area, (item.CITY == null ? "" : item.CITY) + county);
        holder.setText(R.id.tv_value, item.compareValue == null ? "--" : valueText(item.compareValue));
    }

    /** The ranked value with its unit. */
    public abstract String valueText(double value);

    static String oneDecimal(double value, String unit) {
        return String.format(Locale.CHINA, "%.1f%s", value, unit);
    }
}
