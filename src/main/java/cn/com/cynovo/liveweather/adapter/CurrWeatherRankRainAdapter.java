package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite Rain page, values in mm. */
public class CurrWeatherRankRainAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankRainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return oneDecimal(value, "mm");
    }
}
