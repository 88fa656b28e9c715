package cn.com.cynovo.liveweather.adapter;

/** Rank rows of the lite AirPressure page, values in hPa. */
public class CurrWeatherRankAirPressureAdapter extends CurrWeatherRankBaseAdapter {

    public CurrWeatherRankAirPressureAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public String valueText(double value) {
        return oneDecimal(value, "hPa");
    }
}
