/*
 * Pairs a display title with a code; both public fields start null.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.xradar;

@SuppressWarnings("unused")
public class XRadarType {
    public String title;
    public String code;
}
