package cn.com.cynovo.henanmeteor.bean.typhoon;

/** One forecast point of a typhoon from one forecast station, ordered by its time. */
public class ForecastTyphoonDetailEntity extends TyphoonDetailEntity implements Comparable<ForecastTyphoonDetailEntity> {
    public String FORECASTTIME;
    public String FORECASTSTATION;
    public String TYPHOONDETAILID;

    @Override
    public String time() {
        return FORECASTTIME;
    }

    @Override
    public int compareTo(ForecastTyphoonDetailEntity o) {
        return String.valueOf(FORECASTTIME).compareTo(String.valueOf(o.FORECASTTIME));
    }
}
