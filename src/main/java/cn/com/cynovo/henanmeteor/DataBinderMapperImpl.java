/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding for this
 * module, and answers the other lookups a DataBinderMapper must serve. A static table maps each
 * R.layout id to a small internal number from 1 upward. getDataBinder reads that number and
 * requires a non-null root tag. It then sends ids 1–50 to getDataBinderForFirstBlock and ids
 * 51–100 to an inline switch. Each case builds a binding only when the tag equals the exact string
 * for that layout and throws otherwise, while unknown layouts give null. The table is filled once
 * in the static initializer before any method can run, and this class never changes it afterwards.
 */
package cn.com.cynovo.henanmeteor;

import lookup.BrNameLookup;
import lookup.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;
import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBinding;
import cn.com.cynovo.common_base.databinding.CommonTitleBinding;
import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.common_base.widget.MarqueeView;
import cn.com.cynovo.common_base.widget.NoPaddingTextView;
import cn.com.cynovo.common_base.widget.StrokeTextView;
import cn.com.cynovo.common_base.widget.TenDayPredictChart;
import cn.com.cynovo.henanmeteor.databinding.ActivityLaunchBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ActivityMainBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ActivityPushLiveBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ActivityTestBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ActivityWeatherUploadBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ActivityWidgetLiveSummaryBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.CityWeatherFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentPageOneBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentPageTwoBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.DeprecateLayoutImgPlayBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeNotTodayFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeSecondItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeTodayFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeTitleBarBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ExtremeTop10ItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkChildFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkTitleBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherFirstItemRankBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherPageFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherSinglePageFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FragmentFunctionSelectBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ImageListFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ImgFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ImpendingChartDialogBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ImpendingDialogLayerBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ImpendingFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ItemWarnBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ItemWarnCountyInfoBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.LayoutImgPlayBinding;
import cn.com.cynovo.henanmeteor.databinding.LayoutImgPlayBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.LoginActivityBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.LoginPwdFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.LoginReloadFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.LoginVerifyFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainFragmentLocationsBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainFragmentWarnDetailBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainItemLocationBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainItemNearAqiBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainLayoutTemperatureBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainRankItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MainVpItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.MapFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.NationalWeatherFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.PushDialogLocChoseBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.PushDialogStationChoseBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.PushSettingBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageFourBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageOneBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.SpecialobserveFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.SpringFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.TyphoonFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.TyphoonHistoryBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.TyphoonItemHistoryBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.TyphoonItemYearBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.UserFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnCityTopBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnFragmentDetailChildBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnItemCityBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnItemPrevBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnItemSumBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarnItemTypeBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.WarninfoFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.XradarFragmentPageOneBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.XradarTypeItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.XradarTypePanelBindingImpl;
import cn.com.cynovo.henanmeteor.widget.CursorSeekBar;
import cn.com.cynovo.henanmeteor.widget.ImpendingRainChart;
import cn.com.cynovo.henanmeteor.widget.MainSwipeRefreshLayout;
import cn.com.cynovo.henanmeteor.widget.MaterialSearchView;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP.get returns for a
   * resource id it does not hold, and getDataBinder treats any value of 0 or below as a foreign
   * layout. Each constant serves both as a value stored in the lookup and as a case label in one
   * of the two switches. Adding a layout therefore means a constant, a put in the static block and
   * a case in the matching switch.
   */
  private static final int LAYOUT_ACTIVITYLAUNCH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPUSHLIVE = 3;

  private static final int LAYOUT_ACTIVITYTEST = 4;

  private static final int LAYOUT_ACTIVITYWEATHERUPLOAD = 5;

  private static final int LAYOUT_ACTIVITYWIDGETLIVESUMMARY = 6;

  private static final int LAYOUT_CITYWEATHERFRAGMENT = 7;

  private static final int LAYOUT_CLOUDFRAGMENT = 8;

  private static final int LAYOUT_CLOUDFRAGMENTPAGEONE = 9;

  private static final int LAYOUT_CLOUDFRAGMENTPAGETWO = 10;

  private static final int LAYOUT_DEPRECATELAYOUTIMGPLAY = 11;

  private static final int LAYOUT_EXTREMEFRAGMENT = 12;

  private static final int LAYOUT_EXTREMEITEM = 13;

  private static final int LAYOUT_EXTREMENOTTODAYFRAGMENT = 14;

  private static final int LAYOUT_EXTREMESECONDITEM = 15;

  private static final int LAYOUT_EXTREMETODAYFRAGMENT = 16;

  private static final int LAYOUT_EXTREMETOP10ITEM = 17;

  private static final int LAYOUT_FARMWORKCHILDFRAGMENT = 18;

  private static final int LAYOUT_FARMWORKFRAGMENT = 19;

  private static final int LAYOUT_FARMWORKITEM = 20;

  private static final int LAYOUT_FCSTWEATHERFIRSTITEMRANK = 21;

  private static final int LAYOUT_FCSTWEATHERFRAGMENT = 22;

  private static final int LAYOUT_FCSTWEATHERPAGEFRAGMENT = 23;

  private static final int LAYOUT_FCSTWEATHERSINGLEPAGEFRAGMENT = 24;

  private static final int LAYOUT_FRAGMENTFUNCTIONSELECT = 25;

  private static final int LAYOUT_IMAGELISTFRAGMENT = 26;

  private static final int LAYOUT_IMGFRAGMENT = 27;

  private static final int LAYOUT_IMPENDINGCHARTDIALOG = 28;

  private static final int LAYOUT_IMPENDINGDIALOGLAYER = 29;

  private static final int LAYOUT_IMPENDINGFRAGMENT = 30;

  private static final int LAYOUT_ITEMWARN = 31;

  private static final int LAYOUT_ITEMWARNCOUNTYINFO = 32;

  private static final int LAYOUT_LAYOUTIMGPLAY = 33;

  private static final int LAYOUT_LOCALFRAGMENT = 34;

  private static final int LAYOUT_LOGINACTIVITY = 35;

  private static final int LAYOUT_LOGINPWDFRAGMENT = 36;

  private static final int LAYOUT_LOGINRELOADFRAGMENT = 37;

  private static final int LAYOUT_LOGINVERIFYFRAGMENT = 38;

  /**
   * The number chosen here decides which switch handles the layout. Ids 1 to 50 go to
   * getDataBinderForFirstBlock and ids 51 to 100 go to the inline switch in getDataBinder. For
   * example, 39 gives (39 - 1) / 50 = 0, the first block. Renumbering a constant across the 50
   * boundary means moving its case to the other switch as well.
   */
  private static final int LAYOUT_MAINFRAGMENT = 39;

  private static final int LAYOUT_MAINFRAGMENTLOCATIONS = 40;

  private static final int LAYOUT_MAINFRAGMENTWARNDETAIL = 41;

  private static final int LAYOUT_MAINITEMLOCATION = 42;

  private static final int LAYOUT_MAINITEMNEARAQI = 43;

  private static final int LAYOUT_MAINLAYOUTTEMPERATURE = 44;

  private static final int LAYOUT_MAINRANKITEM = 45;

  private static final int LAYOUT_MAINVPITEM = 46;

  private static final int LAYOUT_MAPFRAGMENT = 47;

  private static final int LAYOUT_PUSHDIALOGLOCCHOSE = 48;

  private static final int LAYOUT_PUSHDIALOGSTATIONCHOSE = 49;

  private static final int LAYOUT_PUSHSETTING = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1. This constant and every later one
   * up to 75 must have its case in the switch inside getDataBinder, not in
   * getDataBinderForFirstBlock.
   */
  private static final int LAYOUT_RADARFRAGMENT = 51;

  private static final int LAYOUT_RADARFRAGMENTPAGEFOUR = 52;

  private static final int LAYOUT_RADARFRAGMENTPAGEONE = 53;

  private static final int LAYOUT_SERVICEMATERIALCHILDFRAGMENT = 54;

  private static final int LAYOUT_SPECIALOBSERVEFRAGMENT = 55;

  private static final int LAYOUT_SPRINGFRAGMENT = 56;

  private static final int LAYOUT_TYPHOONFRAGMENT = 57;

  private static final int LAYOUT_TYPHOONHISTORY = 58;

  private static final int LAYOUT_TYPHOONITEMHISTORY = 59;

  private static final int LAYOUT_TYPHOONITEMYEAR = 60;

  private static final int LAYOUT_USERFRAGMENT = 61;

  private static final int LAYOUT_WARNCITYTOP = 62;

  private static final int LAYOUT_WARNFRAGMENTDETAILCHILD = 63;

  private static final int LAYOUT_WARNITEMCITY = 64;

  private static final int LAYOUT_WARNITEMPREV = 65;

  private static final int LAYOUT_WARNITEMSUM = 66;

  private static final int LAYOUT_WARNITEMTYPE = 67;

  private static final int LAYOUT_WARNINFOFRAGMENT = 68;

  private static final int LAYOUT_XRADARFRAGMENTPAGEONE = 69;

  private static final int LAYOUT_XRADARFRAGMENTPAGETWO = 70;

  private static final int LAYOUT_XRADARTYPEITEM = 71;

  private static final int LAYOUT_XRADARTYPEPANEL = 72;

  /**
   * These last three ids, 73 to 75, are out of name order. Only the number matters for routing,
   * and all three stay in block 1 because (75 - 1) / 50 = 1.
   */
  private static final int LAYOUT_EXTREMETITLEBAR = 73;

  private static final int LAYOUT_FARMWORKTITLE = 74;

  private static final int LAYOUT_NATIONALWEATHERFRAGMENT = 75;

  /**
   * The keys are R.layout resource ids, which are large values fixed at build time, so a
   * SparseIntArray maps them to the compact internal ids without boxing. A missing key returns 0,
   * and getDataBinder and the views-array overload rely on that to recognise layouts that are not
   * this module's. The field is static, so every instance of this mapper reads the same table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // This block runs once when the class loads, so the table is complete before the first
    // getDataBinder call on any instance. A layout left out of this block looks up as 0, and
    // getDataBinder then returns null for it even if a case for its internal id exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_live, LAYOUT_ACTIVITYPUSHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_upload, LAYOUT_ACTIVITYWEATHERUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_live_summary, LAYOUT_ACTIVITYWIDGETLIVESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_weather_fragment, LAYOUT_CITYWEATHERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_fragment, LAYOUT_CLOUDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_fragment_page_one, LAYOUT_CLOUDFRAGMENTPAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_fragment_page_two, LAYOUT_CLOUDFRAGMENTPAGETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deprecate_layout_img_play, LAYOUT_DEPRECATELAYOUTIMGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_fragment, LAYOUT_EXTREMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_item, LAYOUT_EXTREMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_not_today_fragment, LAYOUT_EXTREMENOTTODAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_second_item, LAYOUT_EXTREMESECONDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_today_fragment, LAYOUT_EXTREMETODAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_top10_item, LAYOUT_EXTREMETOP10ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.farm_work_child_fragment, LAYOUT_FARMWORKCHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.farm_work_fragment, LAYOUT_FARMWORKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.farm_work_item, LAYOUT_FARMWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcstweather_first_item_rank, LAYOUT_FCSTWEATHERFIRSTITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcstweather_fragment, LAYOUT_FCSTWEATHERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcstweather_page_fragment, LAYOUT_FCSTWEATHERPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fcstweather_single_page_fragment, LAYOUT_FCSTWEATHERSINGLEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_function_select, LAYOUT_FRAGMENTFUNCTIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_list_fragment, LAYOUT_IMAGELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.img_fragment, LAYOUT_IMGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impending_chart_dialog, LAYOUT_IMPENDINGCHARTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impending_dialog_layer, LAYOUT_IMPENDINGDIALOGLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impending_fragment, LAYOUT_IMPENDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warn, LAYOUT_ITEMWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warn_county_info, LAYOUT_ITEMWARNCOUNTYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_play, LAYOUT_LAYOUTIMGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_pwd_fragment, LAYOUT_LOGINPWDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_reload_fragment, LAYOUT_LOGINRELOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_verify_fragment, LAYOUT_LOGINVERIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_locations, LAYOUT_MAINFRAGMENTLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_warn_detail, LAYOUT_MAINFRAGMENTWARNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_location, LAYOUT_MAINITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_near_aqi, LAYOUT_MAINITEMNEARAQI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_layout_temperature, LAYOUT_MAINLAYOUTTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_rank_item, LAYOUT_MAINRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_vp_item, LAYOUT_MAINVPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_dialog_loc_chose, LAYOUT_PUSHDIALOGLOCCHOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_dialog_station_chose, LAYOUT_PUSHDIALOGSTATIONCHOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_setting, LAYOUT_PUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radar_fragment, LAYOUT_RADARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radar_fragment_page_four, LAYOUT_RADARFRAGMENTPAGEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radar_fragment_page_one, LAYOUT_RADARFRAGMENTPAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_material_child_fragment, LAYOUT_SERVICEMATERIALCHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.specialobserve_fragment, LAYOUT_SPECIALOBSERVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spring_fragment, LAYOUT_SPRINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.typhoon_fragment, LAYOUT_TYPHOONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.typhoon_history, LAYOUT_TYPHOONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.typhoon_item_history, LAYOUT_TYPHOONITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.typhoon_item_year, LAYOUT_TYPHOONITEMYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment, LAYOUT_USERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_city_top, LAYOUT_WARNCITYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_fragment_detail_child, LAYOUT_WARNFRAGMENTDETAILCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_item_city, LAYOUT_WARNITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_item_prev, LAYOUT_WARNITEMPREV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_item_sum, LAYOUT_WARNITEMSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_item_type, LAYOUT_WARNITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warninfo_fragment, LAYOUT_WARNINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_fragment_page_one, LAYOUT_XRADARFRAGMENTPAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_type_item, LAYOUT_XRADARTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_type_panel, LAYOUT_XRADARTYPEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extreme_title_bar, LAYOUT_EXTREMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.farm_work_title, LAYOUT_FARMWORKTITLE);
    // SparseIntArray.put overwrites an existing key. A second put for the same resource id would
    // silently replace the earlier internal id rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.national_weather_fragment, LAYOUT_NATIONALWEATHERFRAGMENT);
  }

  // Creates the bindings for the internal layout ids 1 to 50.
  public static ViewDataBinding getDataBinderForFirstBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // This method is called from getDataBinder once the tag is known to be non-null and the id
      // lies in 1..50. Any other id falls through to the null at the end. Each case tests
      // literal.equals(tag), which is false both for a String naming another layout and for a tag
      // that is not a String at all.
      switch(localizedLayoutId) {
        // For example, a root inflated from activity_launch with tag "layout/activity_launch_0"
        // reaches this case with id 1 and gets a new binding wrapping that view and the component.
        // The same id with tag "layout/activity_main_0" throws at the line below instead.
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(view, component);
          }
          // The resource id already matched this module, so a tag that doesn't fit throws here
          // rather than returning null. A view inflated from one layout can never end up bound
          // through another layout's binding class. The message includes the received tag, which
          // shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHLIVE: {
          if ("layout/activity_push_live_0".equals(tag)) {
            return new ActivityPushLiveBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_push_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERUPLOAD: {
          if ("layout/activity_weather_upload_0".equals(tag)) {
            return new ActivityWeatherUploadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_weather_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIDGETLIVESUMMARY: {
          if ("layout/activity_widget_live_summary_0".equals(tag)) {
            return new ActivityWidgetLiveSummaryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_widget_live_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYWEATHERFRAGMENT: {
          if ("layout/city_weather_fragment_0".equals(tag)) {
            return new CityWeatherFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for city_weather_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENT: {
          if ("layout/cloud_fragment_0".equals(tag)) {
            return new CloudFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENTPAGEONE: {
          if ("layout/cloud_fragment_page_one_0".equals(tag)) {
            return new CloudFragmentPageOneBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment_page_one is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENTPAGETWO: {
          if ("layout/cloud_fragment_page_two_0".equals(tag)) {
            return new CloudFragmentPageTwoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment_page_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPRECATELAYOUTIMGPLAY: {
          if ("layout/deprecate_layout_img_play_0".equals(tag)) {
            return new DeprecateLayoutImgPlayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for deprecate_layout_img_play is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTREMEFRAGMENT: {
          if ("layout/extreme_fragment_0".equals(tag)) {
            return new ExtremeFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_fragment is invalid. Received: " + tag);
        }
        // Ids 12 to 17 appear in the same order as their constants. Keeping each case beside its
        // numeric neighbours makes it easy to check that every constant in this range has its
        // case.
        case  LAYOUT_EXTREMEITEM: {
          if ("layout/extreme_item_0".equals(tag)) {
            return new ExtremeItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTREMENOTTODAYFRAGMENT: {
          if ("layout/extreme_not_today_fragment_0".equals(tag)) {
            return new ExtremeNotTodayFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_not_today_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTREMESECONDITEM: {
          if ("layout/extreme_second_item_0".equals(tag)) {
            return new ExtremeSecondItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_second_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTREMETODAYFRAGMENT: {
          if ("layout/extreme_today_fragment_0".equals(tag)) {
            return new ExtremeTodayFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_today_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTREMETOP10ITEM: {
          if ("layout/extreme_top10_item_0".equals(tag)) {
            return new ExtremeTop10ItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for extreme_top10_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FARMWORKCHILDFRAGMENT: {
          if ("layout/farm_work_child_fragment_0".equals(tag)) {
            return new FarmWorkChildFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for farm_work_child_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FARMWORKFRAGMENT: {
          if ("layout/farm_work_fragment_0".equals(tag)) {
            return new FarmWorkFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for farm_work_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FARMWORKITEM: {
          if ("layout/farm_work_item_0".equals(tag)) {
            return new FarmWorkItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for farm_work_item is invalid. Received: " + tag);
        }
        // Matching is exact and case-sensitive. A tag that differs only in its suffix or in letter
        // case, such as "layout/fcstweather_first_item_rank_1", goes to the throw below instead of
        // building a binding.
        case  LAYOUT_FCSTWEATHERFIRSTITEMRANK: {
          if ("layout/fcstweather_first_item_rank_0".equals(tag)) {
            return new FcstweatherFirstItemRankBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fcstweather_first_item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FCSTWEATHERFRAGMENT: {
          if ("layout/fcstweather_fragment_0".equals(tag)) {
            return new FcstweatherFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fcstweather_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FCSTWEATHERPAGEFRAGMENT: {
          if ("layout/fcstweather_page_fragment_0".equals(tag)) {
            return new FcstweatherPageFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fcstweather_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FCSTWEATHERSINGLEPAGEFRAGMENT: {
          if ("layout/fcstweather_single_page_fragment_0".equals(tag)) {
            return new FcstweatherSinglePageFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fcstweather_single_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNCTIONSELECT: {
          if ("layout/fragment_function_select_0".equals(tag)) {
            return new FragmentFunctionSelectBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_function_select is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELISTFRAGMENT: {
          if ("layout/image_list_fragment_0".equals(tag)) {
            return new ImageListFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for image_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGFRAGMENT: {
          if ("layout/img_fragment_0".equals(tag)) {
            return new ImgFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for img_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPENDINGCHARTDIALOG: {
          if ("layout/impending_chart_dialog_0".equals(tag)) {
            return new ImpendingChartDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for impending_chart_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPENDINGDIALOGLAYER: {
          if ("layout/impending_dialog_layer_0".equals(tag)) {
            return new ImpendingDialogLayerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for impending_dialog_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPENDINGFRAGMENT: {
          if ("layout/impending_fragment_0".equals(tag)) {
            return new ImpendingFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for impending_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARN: {
          if ("layout/item_warn_0".equals(tag)) {
            return new ItemWarnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNCOUNTYINFO: {
          if ("layout/item_warn_county_info_0".equals(tag)) {
            return new ItemWarnCountyInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_warn_county_info is invalid. Received: " + tag);
        }
        // Like every case, this one builds a new binding object on each call and caches nothing.
        // Binding the same layout twice gives two independent binding instances, each tied to the
        // view passed in.
        case  LAYOUT_LAYOUTIMGPLAY: {
          if ("layout/layout_img_play_0".equals(tag)) {
            return new LayoutImgPlayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_img_play is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPWDFRAGMENT: {
          if ("layout/login_pwd_fragment_0".equals(tag)) {
            return new LoginPwdFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for login_pwd_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINRELOADFRAGMENT: {
          if ("layout/login_reload_fragment_0".equals(tag)) {
            return new LoginReloadFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for login_reload_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINVERIFYFRAGMENT: {
          if ("layout/login_verify_fragment_0".equals(tag)) {
            return new LoginVerifyFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for login_verify_fragment is invalid. Received: " + tag);
        }
        // The component argument is passed to the binding constructor unchanged. This method never
        // reads it, so whatever the caller supplies, including null, is what the binding receives.
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTLOCATIONS: {
          if ("layout/main_fragment_locations_0".equals(tag)) {
            return new MainFragmentLocationsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTWARNDETAIL: {
          if ("layout/main_fragment_warn_detail_0".equals(tag)) {
            return new MainFragmentWarnDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_warn_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMLOCATION: {
          if ("layout/main_item_location_0".equals(tag)) {
            return new MainItemLocationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMNEARAQI: {
          if ("layout/main_item_near_aqi_0".equals(tag)) {
            return new MainItemNearAqiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_item_near_aqi is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTTEMPERATURE: {
          if ("layout/main_layout_temperature_0".equals(tag)) {
            return new MainLayoutTemperatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_layout_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRANKITEM: {
          if ("layout/main_rank_item_0".equals(tag)) {
            return new MainRankItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINVPITEM: {
          if ("layout/main_vp_item_0".equals(tag)) {
            return new MainVpItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_vp_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPFRAGMENT: {
          if ("layout/map_fragment_0".equals(tag)) {
            return new MapFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHDIALOGLOCCHOSE: {
          if ("layout/push_dialog_loc_chose_0".equals(tag)) {
            return new PushDialogLocChoseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for push_dialog_loc_chose is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHDIALOGSTATIONCHOSE: {
          if ("layout/push_dialog_station_chose_0".equals(tag)) {
            return new PushDialogStationChoseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for push_dialog_station_chose is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHSETTING: {
          if ("layout/push_setting_0".equals(tag)) {
            // Id 50 is the top of the first block because (50 - 1) / 50 = 0. The next constant,
            // 51, already belongs to the switch in getDataBinder.
            return new PushSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for push_setting is invalid. Received: " + tag);
        }
      }
      // This is reached when the id matches no case in this switch, for instance an id of 51 or
      // more passed straight to this public method. The caller gets null rather than an exception.
      return null;
  }

  /**
   * Resolves the binding for a single root view in three steps. The resource id is mapped to an
   * internal id, the root tag is required to be non-null, and the internal id's block picks the
   * switch that builds the binding. The result is null when the layout is not in
   * INTERNAL_LAYOUT_ID_LOOKUP or no case matches. The method throws when the layout is known but
   * the tag is missing or doesn't match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the static block yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids belong to this module. For any other id the tag is never read, so
    // views from other modules' layouts pass through without the tag check and end at the final
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The null-tag check comes before block routing. A known layout whose root view has no tag
        // therefore always throws this RuntimeException, never the IllegalArgumentException from
        // the cases.
        throw new RuntimeException("view must have a tag");
      }
      // internal layout ids are handled in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Integer division groups ids 1–50 as block 0 and ids 51–100 as block 1. For example, id 50
      // gives 49 / 50 = 0 and id 51 gives 50 / 50 = 1. An id of 101 or more would give block 2,
      // match neither test and reach the final return null.
      if (block == 0) {
        return getDataBinderForFirstBlock(component, view, localizedLayoutId, tag);
      }
      // Block 1 is handled inline with the same pattern as the first block: build the binding on
      // an exact tag match, otherwise throw. It covers ids 51 through 75.
      if (block == 1) {
        switch(localizedLayoutId) {
          // For example, a view inflated from radar_fragment has internal id 51 and block 1, and
          // it lands here. It gets a new binding only when its tag is "layout/radar_fragment_0".
          case  LAYOUT_RADARFRAGMENT: {
            if ("layout/radar_fragment_0".equals(tag)) {
              return new RadarFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for radar_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RADARFRAGMENTPAGEFOUR: {
            if ("layout/radar_fragment_page_four_0".equals(tag)) {
              return new RadarFragmentPageFourBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for radar_fragment_page_four is invalid. Received: " + tag);
          }
          case  LAYOUT_RADARFRAGMENTPAGEONE: {
            if ("layout/radar_fragment_page_one_0".equals(tag)) {
              return new RadarFragmentPageOneBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for radar_fragment_page_one is invalid. Received: " + tag);
          }
          case  LAYOUT_SERVICEMATERIALCHILDFRAGMENT: {
            if ("layout/service_material_child_fragment_0".equals(tag)) {
              return new ServiceMaterialChildFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for service_material_child_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SPECIALOBSERVEFRAGMENT: {
            if ("layout/specialobserve_fragment_0".equals(tag)) {
              return new SpecialobserveFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for specialobserve_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SPRINGFRAGMENT: {
            if ("layout/spring_fragment_0".equals(tag)) {
              return new SpringFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for spring_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPHOONFRAGMENT: {
            if ("layout/typhoon_fragment_0".equals(tag)) {
              return new TyphoonFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for typhoon_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPHOONHISTORY: {
            if ("layout/typhoon_history_0".equals(tag)) {
              return new TyphoonHistoryBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for typhoon_history is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPHOONITEMHISTORY: {
            if ("layout/typhoon_item_history_0".equals(tag)) {
              return new TyphoonItemHistoryBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for typhoon_item_history is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPHOONITEMYEAR: {
            if ("layout/typhoon_item_year_0".equals(tag)) {
              return new TyphoonItemYearBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for typhoon_item_year is invalid. Received: " + tag);
          }
          case  LAYOUT_USERFRAGMENT: {
            if ("layout/user_fragment_0".equals(tag)) {
              return new UserFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for user_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNCITYTOP: {
            if ("layout/warn_city_top_0".equals(tag)) {
              return new WarnCityTopBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_city_top is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNFRAGMENTDETAILCHILD: {
            if ("layout/warn_fragment_detail_child_0".equals(tag)) {
              return new WarnFragmentDetailChildBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_fragment_detail_child is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNITEMCITY: {
            if ("layout/warn_item_city_0".equals(tag)) {
              return new WarnItemCityBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_item_city is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNITEMPREV: {
            if ("layout/warn_item_prev_0".equals(tag)) {
              return new WarnItemPrevBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_item_prev is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNITEMSUM: {
            if ("layout/warn_item_sum_0".equals(tag)) {
              return new WarnItemSumBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_item_sum is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNITEMTYPE: {
            if ("layout/warn_item_type_0".equals(tag)) {
              return new WarnItemTypeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warn_item_type is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNINFOFRAGMENT: {
            if ("layout/warninfo_fragment_0".equals(tag)) {
              return new WarninfoFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for warninfo_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARFRAGMENTPAGEONE: {
            if ("layout/xradar_fragment_page_one_0".equals(tag)) {
              return new XradarFragmentPageOneBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for xradar_fragment_page_one is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARTYPEITEM: {
            if ("layout/xradar_type_item_0".equals(tag)) {
              return new XradarTypeItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for xradar_type_item is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARTYPEPANEL: {
            if ("layout/xradar_type_panel_0".equals(tag)) {
              return new XradarTypePanelBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for xradar_type_panel is invalid. Received: " + tag);
          }
          // These three cases follow the xradar ones to mirror their ids 73–75. Order within a
          // switch has no effect on which case runs, since each label is a distinct constant.
          case  LAYOUT_EXTREMETITLEBAR: {
            if ("layout/extreme_title_bar_0".equals(tag)) {
              return new ExtremeTitleBarBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for extreme_title_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_FARMWORKTITLE: {
            if ("layout/farm_work_title_0".equals(tag)) {
              return new FarmWorkTitleBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for farm_work_title is invalid. Received: " + tag);
          }
          // Id 75 is the highest internal id in use. A new layout can still go in this switch as
          // long as its id stays at or below 100. Beyond that, block 2 has no branch and such an
          // id would end at return null.
          case  LAYOUT_NATIONALWEATHERFRAGMENT: {
            if ("layout/national_weather_fragment_0".equals(tag)) {
              return new NationalWeatherFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for national_weather_fragment is invalid. Received: " + tag);
          }
        }
      }
    }
    // This is reached for layouts not in the lookup, for block values other than 0 and 1, and for
    // block-1 ids that have no case.
    return null;
  }

  /**
   * Takes several root views for one layout. A null or empty array returns null before the lookup
   * is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout only the first view's tag is checked. A null tag there throws just
    // as in the single-view method, whatever the other views carry.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. No binding is built from a views array by this
    // mapper.
    return null;
  }

  /**
   * Maps a root tag string back to a layout resource id through LayoutIdLookup.layoutIds. It
   * returns 0 both for a null tag and for a tag with no entry, so 0 is the only "unknown" answer a
   * caller sees.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check comes first so that a null tag never reaches the lookup.
    if (tag == null) {
      return 0;
    }
    // The cast expects LayoutIdLookup.layoutIds to hold Integer values. A missing key gives null
    // here, which becomes 0.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through BrNameLookup.names. The looked-up value is
   * cast to String, so a non-String value would raise ClassCastException. Whatever the lookup
   * gives for an id, including null, is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BrNameLookup.names.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the androidx data-binding base adapters, the common_base and liveweather
   * modules and the com.chad.library package. This mapper resolves only the layouts in its own
   * lookup table, so the layouts of those packages are answered by the mappers returned here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four add calls below, so the list is filled without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each call constructs new mapper objects and a new list. Nothing is stored in a field, so
    // callers that invoke this repeatedly get separate instances each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.cynovo.common_base.DataBinderMapperImpl());
    result.add(new cn.com.cynovo.liveweather.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
