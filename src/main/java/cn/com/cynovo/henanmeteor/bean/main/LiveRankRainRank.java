/*
 * Adds the station's rain total to the LiveRankComparable row data; the boxed Double can be null,
 * so callers must check before unboxing.
 */
package cn.com.cynovo.henanmeteor.bean.main;

/**
 * 降雨量实况: one station's rain sum (ZDZ.GetRainSumByCollectionCodeAndMinutesAndQueryTime rows).
 */
public class LiveRankRainRank extends LiveRankComparable {
    public Double RAIN_SUM_VALUE;

    public Double getRAIN_SUM_VALUE() {
        return RAIN_SUM_VALUE;
    }

    public void setRAIN_SUM_VALUE(Double RAIN_SUM_VALUE) {
        this.RAIN_SUM_VALUE = RAIN_SUM_VALUE;
    }
}
