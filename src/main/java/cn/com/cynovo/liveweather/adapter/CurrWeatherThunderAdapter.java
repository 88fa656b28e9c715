/*
 * Renders each lightning record as a row of observation time, city plus county, and intensity; a
 * missing time, city or county becomes an empty string.
 */
package cn.com.cynovo.liveweather.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.ui.lite.FJPublic;

/** The lightning records of the lite 雷电 page: time, place and intensity. */
public class CurrWeatherThunderAdapter extends BaseQuickAdapter<FJPublic, BaseViewHolder> {

    public CurrWeatherThunderAdapter(int layoutResId, List<FJPublic> data) {
        // The list given here backs the rows from the start.
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FJPublic item) {
        holder.setText(R.id.tv_time, item.OBSERVTIME == null ? "" : item.OBSERVTIME);
        holder.setText(R.id.tv_area, (item.CITY == null ? "" : item.CITY) + (item.COUNTY == null ? "" : item.COUNTY));
        // One decimal with the unit appended: 23.46 becomes "23.5kA".
        holder.setText(R.id.tv_value, String.format(Locale.CHINA, "%.1fkA", item.INTENSION));
    }
}
