package cn.com.cynovo.henanmeteor.bean.typhoon;

/** A typhoon of the current or history list (Typhoon.GetTyphoonCurWarning). */
public class CurrTyphoonEntity {
    public String CODE;
    public String NAME;
    public String ENNAME;
    public String SEQ;
    public String YEAR;
    public String BEGINTIME;

    public String getCODE() {
        return CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSEQ() {
        return SEQ;
    }

    /** The year of the typhoon: YEAR, else that of its BEGINTIME, else the first four digits of its code. */
    public String getYEAR() {
        if (YEAR != null) return YEAR;
        if (BEGINTIME != null && BEGINTIME.length() >= 4) return BEGINTIME.substring(0, 4);
        return CODE != null && CODE.length() >= 4 ? CODE.substring(0, 4) : "";
    }
}
