package cn.com.cynovo.liveweather.bean;

import java.util.List;

/** A fine-grid forecast at one point: its product time and, per hour after it, the element values. */
public class AnyPoint {
    private String producttime;
    private List<ElementlistBean> elementlist;

    public String getProducttime() {
        return producttime;
    }

    public List<ElementlistBean> getElementlist() {
        return elementlist;
    }

    public static class ElementlistBean {
        private String timesession;
        private List<Float> elementvalue;

        public String getTimesession() {
            return timesession;
        }

        public List<Float> getElementvalue() {
            return elementvalue;
        }
    }
}
