/*
 * Binds one day of a weekly forecast into each list row. It picks the row's rounded background and
 * split line from the row's position, then fills in week, date, two weather icons, a description
 * and a temperature. The text is built from the item's begin and later values, with fallbacks when
 * they are missing or equal.
 */
package cn.com.cynovo.henanmeteor.adapter.nationalweather;

import user.UserHolder;

import cn.com.cynovo.common_base.bean.WeekWeatherBean;
import cn.com.cynovo.henanmeteor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NationalWeatherAdapter extends BaseQuickAdapter<WeekWeatherBean, BaseViewHolder> {

    public NationalWeatherAdapter(int layoutResId, List<WeekWeatherBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, WeekWeatherBean item) {
        // Shape and split line depend on position. A lone row gets the upright shape and no split.
        // When there are more rows, row 0 gets upleft with a split, the last row gets downleft
        // with no split, and the rest get upright with a split. With 3 rows: 0 upleft, 1 upright,
        // 2 downleft.
        int pos = holder.getAdapterPosition();
        if (pos == 0) {
            if (getData().size()==1){
                holder.setVisible(R.id.view_split, false);
                holder.setBackgroundResource(R.id.cl_back_all, R.drawable.shape_bg_7c8ffe_9f86fe_upright_radius);
            }else {
                holder.setVisible(R.id.view_split, true);
                holder.setBackgroundResource(R.id.cl_back_all, R.drawable.shape_bg_7c8ffe_9f86fe_upleft_radius);
            }
        } else if (pos == getData().size() - 1) {
            holder.setVisible(R.id.view_split, false);
            holder.setBackgroundResource(R.id.cl_back_all, R.drawable.shape_bg_7c8ffe_9f86fe_downleft_radius);
        } else {
            holder.setVisible(R.id.view_split, true);
            holder.setBackgroundResource(R.id.cl_back_all, R.drawable.shape_bg_7c8ffe_9f86fe_upright_radius);
        }

        holder.setText(R.id.tv_week, item.getWEEK());
        holder.setText(R.id.tv_date, item.getDATE());
        holder.setBackgroundResource(R.id.iv_weather_begin, item.getWEATHER_RES_ID_BEGIN());
        holder.setBackgroundResource(R.id.iv_weather_later, item.getWEATHER_RES_ID_LATER());
        String weatherDesc;
        // Two different descriptions are joined with "转" and the later icon is shown, so "晴" and
        // "多云" give "晴转多云". If either is null or both are equal, only the begin text is used and
        // the later icon is gone.
        if (item.getWEATHERDESC_BEGIN()!=null&&item.getWEATHERDESC_LATER()!= null && !item.getWEATHERDESC_BEGIN().equals(item.getWEATHERDESC_LATER())) {
            weatherDesc = item.getWEATHERDESC_BEGIN() + "转" + item.getWEATHERDESC_LATER();
            holder.setGone(R.id.iv_weather_later,false);
        } else {
            weatherDesc = item.getWEATHERDESC_BEGIN();
            holder.setGone(R.id.iv_weather_later,true);
        }

        String temperature;
        // Different low and high values give a range of the form low-high℃. Equal values or a null
        // high show only the low with ℃. A null low shows "-".
        if (item.getTEMPERATURE_LOW()!=null&&item.getTEMPERATURE_HIGH() != null && !item.getTEMPERATURE_LOW().equals(item.getTEMPERATURE_HIGH())) {
            temperature = UserHolder.formatTemperature(item.getTEMPERATURE_LOW()) + "-" + UserHolder.formatTemperature(item.getTEMPERATURE_HIGH()) + "℃";
        } else {
            if (item.getTEMPERATURE_LOW()!=null)
                temperature = UserHolder.formatTemperature(item.getTEMPERATURE_LOW()) + "℃";
            else temperature="-";
        }
        holder.setText(R.id.tv_weather_desc, weatherDesc);
        holder.setText(R.id.tv_temperature, temperature);
    }
}
