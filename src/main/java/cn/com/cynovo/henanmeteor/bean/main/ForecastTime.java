/*
 * Wraps a single prediction time string, left unparsed and null until set.
 */
package cn.com.cynovo.henanmeteor.bean.main;

@SuppressWarnings("unused")
public class ForecastTime {

    private String PREDICTIONTIME;

    public String getPREDICTIONTIME() {
        return PREDICTIONTIME;
    }

    public void setPREDICTIONTIME(String PREDICTIONTIME) {
        this.PREDICTIONTIME = PREDICTIONTIME;
    }
}
