package cn.com.cynovo.henanmeteor.bean.impending;

import java.util.ArrayList;

/**
 * The counties of Henan with their city (assets henan_county_names.json: [{"name":..,"city":..}]).
 */
public class CountyInfo extends ArrayList<CountyInfo.Item> {
    public static class Item {
        public String name;
        public String city;
    }
}
