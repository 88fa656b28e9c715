package cn.com.cynovo.henanmeteor.bean.impending;

/**
 * The nowcast text (Text.GetDataListByTypeCodes T_HN_LJYB): when it was issued and what it says.
 */
public class ImpendingReport {
    public String ADDTIME;
    public String CONTENT;

    public String getADDTIME() {
        return ADDTIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }
}
