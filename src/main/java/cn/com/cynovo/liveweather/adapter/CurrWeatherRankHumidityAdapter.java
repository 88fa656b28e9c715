package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite Humidity page, values in %. */
public class CurrWeatherRankHumidityAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankHumidityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return oneDecimal(value, "%");
    }
}
