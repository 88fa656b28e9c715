package cn.com.cynovo.liveweather.bean;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/** One station chart: bar or line entries and their time labels (a trailing "_" marks a forecast time). */
public class LiveTrendChart {
    public ArrayList<BarEntry> bar;
    public ArrayList<Entry> line;
    public ArrayList<String> times;
}
