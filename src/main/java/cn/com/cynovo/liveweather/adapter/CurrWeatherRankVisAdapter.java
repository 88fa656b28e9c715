package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite visibility page: metres, as kilometres from 1 km up. */
public class CurrWeatherRankVisAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankVisAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return value >= 1000 ? oneDecimal(value / 1000, "km") : oneDecimal(value, "m");
    }
}
