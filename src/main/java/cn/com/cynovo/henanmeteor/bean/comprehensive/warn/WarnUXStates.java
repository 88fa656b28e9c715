/*
 * Holds the current filters of the warning screen as public mutable fields. resetData puts them
 * back to their start values, and clone takes a field-by-field snapshot that later edits to the
 * original do not reach.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.warn;

import androidx.annotation.NonNull;

/**
 * 记录预警界面的各种状态
 * 预警种类/预警级别/是否查看全省/位置/范围(实时预警信号(所有),实时预警, 历史预警('年','月'))/
 */
public class WarnUXStates implements Cloneable {

    public String type = "";
    public String level = "";
    public boolean isShowAll = true;

    public String city = "";
    public String county = "";
    public Range range = Range.LIVE;
    public String prov = "";
    public String areaCode = "";

    /**
     * Restores every filter to its initial value except range, which keeps whatever was last set.
     */
    public void resetData() {
        type = "";
        level = "";
        isShowAll = true;
        city = "";
        county = "";
        prov = "";
        areaCode = "";
    }

    @NonNull
    @Override
    public WarnUXStates clone() {
        // Since the class implements Cloneable, super.clone returns a field-by-field copy; the
        // fields are strings, a boolean and an enum constant, so the copy shares nothing that can
        // change under it.
        try {
            return (WarnUXStates) super.clone();
        } catch (CloneNotSupportedException e) {
            return new WarnUXStates();
        }
    }

    public enum Range {
        LIVE, MONTH, YEAR, LIVE_NATIONWIDE
    }

    @Override
    public String toString() {
        return "WarnUXStates{" +
                "type='" + type + '\'' +
                ", level='" + level + '\'' +
                ", isShowAll=" + isShowAll +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", range=" + range +
                ", prov='" + prov + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
