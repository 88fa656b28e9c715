/*
 * A static map from each data-binding layout tag to its layout resource id, filled once when the
 * class loads; callers look a tag up by its exact string.
 */
package lookup;

import cn.com.cynovo.henanmeteor.R;

import java.util.HashMap;

/** henanmeteor's data-binding layout tags ("layout/NAME_0") -> layout ids. */
public class LayoutIdLookup {
  /**
   * 73 entries are put below, matching the capacity given; HashMap rounds that capacity up to 128
   * buckets with a resize threshold of 96, so loading all 73 never resizes the table.
   */
  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(73);

  static {
    // Each key is "layout/", the layout's resource name, then "_0"; a key that is not present,
    // such as a name without the suffix, makes get return null, and unboxing that null into an int
    // throws. Keys must stay unique, since a second put of the same key keeps only the later id.
    layoutIds.put("layout/activity_launch_0", R.layout.activity_launch);
    layoutIds.put("layout/activity_main_0", R.layout.activity_main);
    layoutIds.put("layout/activity_push_live_0", R.layout.activity_push_live);
    layoutIds.put("layout/activity_test_0", R.layout.activity_test);
    layoutIds.put("layout/activity_weather_upload_0", R.layout.activity_weather_upload);
    layoutIds.put("layout/activity_widget_live_summary_0", R.layout.activity_widget_live_summary);
    layoutIds.put("layout/city_weather_fragment_0", R.layout.city_weather_fragment);
    layoutIds.put("layout/cloud_fragment_0", R.layout.cloud_fragment);
    layoutIds.put("layout/cloud_fragment_page_one_0", R.layout.cloud_fragment_page_one);
    layoutIds.put("layout/cloud_fragment_page_two_0", R.layout.cloud_fragment_page_two);
    // This and layout_img_play below are separate keys with separate ids, so both stay in the map.
    layoutIds.put("layout/deprecate_layout_img_play_0", R.layout.deprecate_layout_img_play);
    layoutIds.put("layout/extreme_fragment_0", R.layout.extreme_fragment);
    layoutIds.put("layout/extreme_item_0", R.layout.extreme_item);
    layoutIds.put("layout/extreme_not_today_fragment_0", R.layout.extreme_not_today_fragment);
    layoutIds.put("layout/extreme_second_item_0", R.layout.extreme_second_item);
    layoutIds.put("layout/extreme_title_bar_0", R.layout.extreme_title_bar);
    layoutIds.put("layout/extreme_today_fragment_0", R.layout.extreme_today_fragment);
    layoutIds.put("layout/extreme_top10_item_0", R.layout.extreme_top10_item);
    layoutIds.put("layout/farm_work_child_fragment_0", R.layout.farm_work_child_fragment);
    layoutIds.put("layout/farm_work_fragment_0", R.layout.farm_work_fragment);
    layoutIds.put("layout/farm_work_item_0", R.layout.farm_work_item);
    layoutIds.put("layout/farm_work_title_0", R.layout.farm_work_title);
    layoutIds.put("layout/fcstweather_first_item_rank_0", R.layout.fcstweather_first_item_rank);
    layoutIds.put("layout/fcstweather_fragment_0", R.layout.fcstweather_fragment);
    layoutIds.put("layout/fcstweather_page_fragment_0", R.layout.fcstweather_page_fragment);
    layoutIds.put("layout/fcstweather_single_page_fragment_0", R.layout.fcstweather_single_page_fragment);
    layoutIds.put("layout/fragment_function_select_0", R.layout.fragment_function_select);
    layoutIds.put("layout/image_list_fragment_0", R.layout.image_list_fragment);
    layoutIds.put("layout/img_fragment_0", R.layout.img_fragment);
    layoutIds.put("layout/impending_chart_dialog_0", R.layout.impending_chart_dialog);
    layoutIds.put("layout/impending_dialog_layer_0", R.layout.impending_dialog_layer);
    layoutIds.put("layout/impending_fragment_0", R.layout.impending_fragment);
    layoutIds.put("layout/item_warn_0", R.layout.item_warn);
    layoutIds.put("layout/item_warn_county_info_0", R.layout.item_warn_county_info);
    layoutIds.put("layout/layout_img_play_0", R.layout.layout_img_play);
    layoutIds.put("layout/login_activity_0", R.layout.login_activity);
    layoutIds.put("layout/login_pwd_fragment_0", R.layout.login_pwd_fragment);
    layoutIds.put("layout/login_reload_fragment_0", R.layout.login_reload_fragment);
    layoutIds.put("layout/login_verify_fragment_0", R.layout.login_verify_fragment);
    layoutIds.put("layout/main_fragment_0", R.layout.main_fragment);
    layoutIds.put("layout/main_fragment_locations_0", R.layout.main_fragment_locations);
    layoutIds.put("layout/main_fragment_warn_detail_0", R.layout.main_fragment_warn_detail);
    layoutIds.put("layout/main_item_location_0", R.layout.main_item_location);
    layoutIds.put("layout/main_item_near_aqi_0", R.layout.main_item_near_aqi);
    layoutIds.put("layout/main_layout_temperature_0", R.layout.main_layout_temperature);
    layoutIds.put("layout/main_rank_item_0", R.layout.main_rank_item);
    layoutIds.put("layout/main_vp_item_0", R.layout.main_vp_item);
    layoutIds.put("layout/map_fragment_0", R.layout.map_fragment);
    layoutIds.put("layout/national_weather_fragment_0", R.layout.national_weather_fragment);
    layoutIds.put("layout/push_dialog_loc_chose_0", R.layout.push_dialog_loc_chose);
    layoutIds.put("layout/push_dialog_station_chose_0", R.layout.push_dialog_station_chose);
    layoutIds.put("layout/push_setting_0", R.layout.push_setting);
    layoutIds.put("layout/radar_fragment_0", R.layout.radar_fragment);
    layoutIds.put("layout/radar_fragment_page_four_0", R.layout.radar_fragment_page_four);
    layoutIds.put("layout/radar_fragment_page_one_0", R.layout.radar_fragment_page_one);
    layoutIds.put("layout/service_material_child_fragment_0", R.layout.service_material_child_fragment);
    layoutIds.put("layout/specialobserve_fragment_0", R.layout.specialobserve_fragment);
    layoutIds.put("layout/spring_fragment_0", R.layout.spring_fragment);
    layoutIds.put("layout/typhoon_fragment_0", R.layout.typhoon_fragment);
    layoutIds.put("layout/typhoon_history_0", R.layout.typhoon_history);
    layoutIds.put("layout/typhoon_item_history_0", R.layout.typhoon_item_history);
    layoutIds.put("layout/typhoon_item_year_0", R.layout.typhoon_item_year);
    layoutIds.put("layout/user_fragment_0", R.layout.user_fragment);
    layoutIds.put("layout/warn_city_top_0", R.layout.warn_city_top);
    layoutIds.put("layout/warn_fragment_detail_child_0", R.layout.warn_fragment_detail_child);
    layoutIds.put("layout/warn_item_city_0", R.layout.warn_item_city);
    layoutIds.put("layout/warn_item_prev_0", R.layout.warn_item_prev);
    layoutIds.put("layout/warn_item_sum_0", R.layout.warn_item_sum);
    layoutIds.put("layout/warn_item_type_0", R.layout.warn_item_type);
    layoutIds.put("layout/warninfo_fragment_0", R.layout.warninfo_fragment);
    layoutIds.put("layout/xradar_fragment_page_one_0", R.layout.xradar_fragment_page_one);
    layoutIds.put("layout/xradar_type_item_0", R.layout.xradar_type_item);
    // A layout that is left out of this list has no entry, so a lookup of its tag returns null.
    layoutIds.put("layout/xradar_type_panel_0", R.layout.xradar_type_panel);
  }
}
