/*
 * Fills one hourly column per LiveStationBean: an hour label and a value text, coloured by the
 * type fixed at construction, so each instance shows either the past row or the forecast row.
 */
package cn.com.cynovo.liveweather.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.bean.LiveStationBean;
import util.AppUtils;

/** A station element's values under its chart, one column an hour; type 1 the observed past, 2 the forecast. */
public class CurrWeatherStationTrendAdapter extends BaseQuickAdapter<LiveStationBean, BaseViewHolder> {
    public final int type;

    public CurrWeatherStationTrendAdapter(int layoutResId, int type) {
        super(layoutResId, new ArrayList<>());
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveStationBean item) {
        // A missing time leaves the label blank instead of calling hourOfDay.
        holder.setText(R.id.tv_time, item.time == null ? "" : AppUtils.hourOfDay(item.time) + "时");
        String value = item.value == null ? "--" : String.format(Locale.CHINA, "%.1f", item.value);
        // A non-empty windName replaces the number; a value such as 12.345 prints as "12.3", a
        // null one as "--".
        holder.setText(R.id.tv_value, item.windName == null || item.windName.isEmpty() ? value : item.windName);
        // Any type other than 1 takes the forecast colour.
        holder.setTextColor(R.id.tv_value, getContext().getResources().getColor(
                type == 1 ? R.color.station_past_color : R.color.station_future_color));
    }
}
