package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite Temp page, values in ℃. */
public class CurrWeatherRankTempAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankTempAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return oneDecimal(value, "℃");
    }
}
