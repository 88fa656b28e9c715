package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite Wind page, values in m/s. */
public class CurrWeatherRankWindAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankWindAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return oneDecimal(value, "m/s");
    }
}
