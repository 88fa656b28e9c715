/*
 * Groups one warning type with its list of levels and blue, yellow, orange and red counts that
 * start at 0.
 */
package cn.com.cynovo.henanmeteor.bean.comprehensive.warn;

import java.util.List;

@SuppressWarnings("unused")
public class WarnSum {

    public List<String> levels;
    public String type;

    public Integer blue = 0;
    public Integer yellow = 0;
    public Integer orange = 0;
    public Integer red = 0;

}
