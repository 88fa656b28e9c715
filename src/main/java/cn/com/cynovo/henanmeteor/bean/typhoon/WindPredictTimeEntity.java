/*
 * Holds a single PREDICTIONTIME string, unparsed, behind a getter and setter; it is null until
 * set.
 */
package cn.com.cynovo.henanmeteor.bean.typhoon;

public class WindPredictTimeEntity {

    private String PREDICTIONTIME;

    public String getPREDICTIONTIME() {
        return PREDICTIONTIME;
    }

    public void setPREDICTIONTIME(String PREDICTIONTIME) {
        this.PREDICTIONTIME = PREDICTIONTIME;
    }
}
