package cn.com.cynovo.henanmeteor;

import lookup.BrNameLookup;
import lookup.ClusterManager;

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
import cn.com.cynovo.common_base.widget.AutoHeightImageView;
import cn.com.cynovo.common_base.widget.HoursLineChart;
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
import cn.com.cynovo.henanmeteor.databinding.ExtremeTop10ItemBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkChildFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkFragmentBindingImpl;
import cn.com.cynovo.henanmeteor.databinding.FarmWorkItemBindingImpl;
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
import cn.com.cynovo.henanmeteor.databinding.LocalFragmentBindingImpl;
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
import cn.com.cynovo.henanmeteor.databinding.XradarFragmentPageTwoBindingImpl;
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

/**
 * Maps this module's layout resource ids to their binding classes. Adding a layout takes three
 * parts kept in step: a positive internal id constant, a put in the static table and a case in the
 * matching switch. If any part is missing, that layout resolves to null or is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "not a layout of this module".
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

  /**
   * The ids run from 1 to 72 with no gaps, and dispatch depends on their values. Ids 1 to 50 go to
   * getDataBinderForFirstBlock and ids 51 to 72 go to the second switch in getDataBinder, so
   * renumbering an id can move its layout into the other switch.
   */
  private static final int LAYOUT_XRADARTYPEPANEL = 72;

  /**
   * The initial capacity equals the 72 puts below, so filling the table in the static block never
   * has to grow it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Keys are R.layout resource ids and values are the internal ids above. Each layout is put
    // exactly once; a second put with the same key would replace the first value.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_fragment, LAYOUT_LOCALFRAGMENT);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_fragment_page_two, LAYOUT_XRADARFRAGMENTPAGETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_type_item, LAYOUT_XRADARTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xradar_type_panel, LAYOUT_XRADARTYPEPANEL);
  }

  // Creates the bindings for the internal layout ids 1 to 50.
  public static ViewDataBinding getDataBinderForFirstBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // Ids outside 1 to 50 match no case and reach the null at the end. getDataBinder only sends
      // ids from the first block here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCH: {
          // The root view's tag must equal this exact string. Any other non-null tag, including
          // one belonging to a different layout, ends in the IllegalArgumentException below, which
          // quotes what was received. A null tag was already rejected in getDataBinder.
          if ("layout/activity_launch_0".equals(tag)) {
            // This case passes the whole root view to the binding's (view, component) constructor.
            // The inline cases further down map the views here and pass them in one by one.
            return new ActivityLaunchBindingImpl(view, component);
          }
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
            Object viewsWithIds = ExtremeTodayFragmentBindingImpl.sViewsWithIds;
            // mapBindings walks the inflated tree and returns an array with one slot per bound
            // view, 2 here, so indexes 0 and 1. Slot 0 is the root. This layout has no includes,
            // so null goes in that position.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
                ExtremeTodayFragmentBindingImpl.sViewsWithIds);
            // Each cast has to match the element type at that slot in the layout; if an element
            // changes type in the XML, this line fails with a ClassCastException.
            RecyclerView recyclerView1 = (RecyclerView) boundViews[1];
            SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout) boundViews[0];
            ExtremeTodayFragmentBindingImpl binding = new ExtremeTodayFragmentBindingImpl(component, view,
                recyclerView1, swipeRefreshLayout0);
            // -1L sets all 64 bits of the dirty mask, so every binding expression is pending for
            // the first pass.
            binding.mDirtyFlags = -1L;
            // The root's layout tag is only needed while mapBindings runs. Clearing it afterwards
            // leaves the view tag free.
            binding.rootView.setTag(null);
            // Attaches the binding to its root view so it can be found from the view later. It
            // runs after the tag is cleared, so the clear cannot wipe what it stores.
            binding.setRootTag(view);
            // Comes last, once every field is set, so the first binding pass sees a fully wired
            // binding.
            binding.invalidateAll();
            return binding;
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
        case  LAYOUT_FCSTWEATHERFIRSTITEMRANK: {
          if ("layout/fcstweather_first_item_rank_0".equals(tag)) {
            Object viewsWithIds = FcstweatherFirstItemRankBindingImpl.sViewsWithIds;
            // 8 slots, indexes 0 to 7, with the ConstraintLayout root at 0.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null,
                FcstweatherFirstItemRankBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            TextView textView1 = (TextView) boundViews[1];
            TextView textView3 = (TextView) boundViews[3];
            TextView textView5 = (TextView) boundViews[5];
            TextView textView7 = (TextView) boundViews[7];
            View view2 = (View) boundViews[2];
            View view4 = (View) boundViews[4];
            View view6 = (View) boundViews[6];
            FcstweatherFirstItemRankBindingImpl binding = new FcstweatherFirstItemRankBindingImpl(component, view,
                constraintLayout0, view2, view4, view6);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fcstweather_first_item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FCSTWEATHERFRAGMENT: {
          if ("layout/fcstweather_fragment_0".equals(tag)) {
            Object includes = FcstweatherFragmentBindingImpl.sIncludes;
            // Passing sIncludes makes the included layout at slot 1 come back as its own binding
            // object, here a CommonImageTitleWithShareBinding, instead of a plain View. That is
            // why the cast at slot 1 is to a binding type. There are 4 slots in all, 0 to 3.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4,
                FcstweatherFragmentBindingImpl.sIncludes, FcstweatherFragmentBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            SmartTabLayout smartTabLayout2 = (SmartTabLayout) boundViews[2];
            CommonImageTitleWithShareBinding titleBinding1 = (CommonImageTitleWithShareBinding) boundViews[1];
            ViewPager viewPager3 = (ViewPager) boundViews[3];
            FcstweatherFragmentBindingImpl binding = new FcstweatherFragmentBindingImpl(component, view,
                constraintLayout0, smartTabLayout2, titleBinding1, viewPager3);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            // Makes this binding the container of the included title binding, so the title's
            // pending work runs inside this binding's pass. binding.titleBinding is the object
            // taken from slot 1, so this has to come after the constructor.
            binding.setContainedBinding(binding.titleBinding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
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
            Object viewsWithIds = ImpendingChartDialogBindingImpl.sViewsWithIds;
            // 9 slots, 0 to 8.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 9, null,
                ImpendingChartDialogBindingImpl.sViewsWithIds);
            ImpendingRainChart rainChart3 = (ImpendingRainChart) boundViews[3];
            ImageView imageView8 = (ImageView) boundViews[8];
            LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) boundViews[5];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            TextView textView2 = (TextView) boundViews[2];
            TextView textView1 = (TextView) boundViews[1];
            TextView textView7 = (TextView) boundViews[7];
            View view6 = (View) boundViews[6];
            ImpendingChartDialogBindingImpl binding = new ImpendingChartDialogBindingImpl(component, view,
                rainChart3, imageView8, constraintLayout0, textView2, textView1, view6);
            binding.mDirtyFlags = -1L;
            // Besides the root, slots 3, 2 and 1 carry layout tags, and each is cleared for the
            // same reason as the root's.
            binding.boundView3.setTag(null);
            binding.rootView.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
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
            Object viewsWithIds = ImpendingFragmentBindingImpl.sViewsWithIds;
            // 40 slots, 0 to 39. The highest index read below is 39, the MarqueeView.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 40, null,
                ImpendingFragmentBindingImpl.sViewsWithIds);
            CursorSeekBar cursorSeekBar11 = (CursorSeekBar) boundViews[11];
            ImageView imageView15 = (ImageView) boundViews[15];
            ImageView imageView22 = (ImageView) boundViews[22];
            LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
            LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
            LinearLayout linearLayout8 = (LinearLayout) boundViews[8];
            LinearLayout linearLayout36 = (LinearLayout) boundViews[36];
            LinearLayout linearLayout10 = (LinearLayout) boundViews[10];
            LinearLayout linearLayout9 = (LinearLayout) boundViews[9];
            LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
            LinearLayout linearLayout7 = (LinearLayout) boundViews[7];
            LinearLayout linearLayout18 = (LinearLayout) boundViews[18];
            LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
            ConstraintLayout constraintLayout14 = (ConstraintLayout) boundViews[14];
            LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
            TextureMapView mapView12 = (TextureMapView) boundViews[12];
            ConstraintLayout constraintLayout13 = (ConstraintLayout) boundViews[13];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            RecyclerView recyclerView23 = (RecyclerView) boundViews[23];
            StrokeTextView strokeTextView32 = (StrokeTextView) boundViews[32];
            StrokeTextView strokeTextView28 = (StrokeTextView) boundViews[28];
            StrokeTextView strokeTextView37 = (StrokeTextView) boundViews[37];
            StrokeTextView strokeTextView30 = (StrokeTextView) boundViews[30];
            StrokeTextView strokeTextView16 = (StrokeTextView) boundViews[16];
            StrokeTextView strokeTextView17 = (StrokeTextView) boundViews[17];
            StrokeTextView strokeTextView34 = (StrokeTextView) boundViews[34];
            MarqueeView marqueeView39 = (MarqueeView) boundViews[39];
            StrokeTextView strokeTextView1 = (StrokeTextView) boundViews[1];
            TextView textView19 = (TextView) boundViews[19];
            StrokeTextView strokeTextView24 = (StrokeTextView) boundViews[24];
            StrokeTextView strokeTextView26 = (StrokeTextView) boundViews[26];
            View view33 = (View) boundViews[33];
            View view29 = (View) boundViews[29];
            View view21 = (View) boundViews[21];
            View view38 = (View) boundViews[38];
            View view20 = (View) boundViews[20];
            View view31 = (View) boundViews[31];
            View view35 = (View) boundViews[35];
            View view25 = (View) boundViews[25];
            View view27 = (View) boundViews[27];
            ImpendingFragmentBindingImpl binding = new ImpendingFragmentBindingImpl(component, view, cursorSeekBar11,
                imageView15, imageView22, linearLayout6, linearLayout4, linearLayout8, linearLayout36,
                linearLayout10, linearLayout9, linearLayout5, linearLayout7, linearLayout18, linearLayout2,
                linearLayout3, mapView12, constraintLayout13, constraintLayout0, recyclerView23, strokeTextView32,
                strokeTextView28, strokeTextView37, strokeTextView30, strokeTextView16, strokeTextView17,
                strokeTextView34, marqueeView39, strokeTextView1, textView19, strokeTextView24, strokeTextView26,
                view33, view29, view21, view38, view20, view31, view35, view25, view27);
            binding.mDirtyFlags = -1L;
            // Twelve tags are cleared here: slots 1 through 11 and the root.
            binding.boundView11.setTag(null);
            binding.boundView6.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView8.setTag(null);
            binding.boundView10.setTag(null);
            binding.boundView9.setTag(null);
            binding.boundView5.setTag(null);
            binding.boundView7.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView3.setTag(null);
            binding.rootView.setTag(null);
            binding.boundView1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for impending_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARN: {
          if ("layout/item_warn_0".equals(tag)) {
            // This layout maps a single slot with neither includes nor an id table, so index 0,
            // the root itself, is the only bound view, and it has to be an ImageView.
            ImageView imageView0 = (ImageView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ItemWarnBindingImpl binding = new ItemWarnBindingImpl(component, view, imageView0);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNCOUNTYINFO: {
          if ("layout/item_warn_county_info_0".equals(tag)) {
            // Same shape as item_warn: one slot, the root at index 0, which must be an ImageView.
            ImageView imageView0 = (ImageView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ItemWarnCountyInfoBindingImpl binding = new ItemWarnCountyInfoBindingImpl(component, view, imageView0);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_warn_county_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPLAY: {
          if ("layout/layout_img_play_0".equals(tag)) {
            return new LayoutImgPlayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_img_play is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALFRAGMENT: {
          if ("layout/local_fragment_0".equals(tag)) {
            return new LocalFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for local_fragment is invalid. Received: " + tag);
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
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            Object viewsWithIds = MainFragmentBindingImpl.sViewsWithIds;
            // 72 slots, 0 to 71. The last index read is 71, an ImageView, and the root is the
            // ConstraintLayout at 0.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 72, null,
                MainFragmentBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout39 = (ConstraintLayout) boundViews[39];
            ConstraintLayout constraintLayout9 = (ConstraintLayout) boundViews[9];
            ConstraintLayout constraintLayout35 = (ConstraintLayout) boundViews[35];
            ConstraintLayout constraintLayout43 = (ConstraintLayout) boundViews[43];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            ConstraintLayout constraintLayout51 = (ConstraintLayout) boundViews[51];
            CardView cardView68 = (CardView) boundViews[68];
            HorizontalScrollView horizontalScrollView66 = (HorizontalScrollView) boundViews[66];
            IndicatorView indicatorView41 = (IndicatorView) boundViews[41];
            IndicatorView indicatorView37 = (IndicatorView) boundViews[37];
            AutoHeightImageView autoHeightImageView14 = (AutoHeightImageView) boundViews[14];
            ImageView imageView7 = (ImageView) boundViews[7];
            ImageView imageView71 = (ImageView) boundViews[71];
            ImageView imageView3 = (ImageView) boundViews[3];
            ImageView imageView5 = (ImageView) boundViews[5];
            ImageView imageView1 = (ImageView) boundViews[1];
            ImageView imageView4 = (ImageView) boundViews[4];
            ImageView imageView2 = (ImageView) boundViews[2];
            HoursLineChart hoursLineChart63 = (HoursLineChart) boundViews[63];
            TenDayPredictChart tenDayPredictChart67 = (TenDayPredictChart) boundViews[67];
            ConstraintLayout constraintLayout42 = (ConstraintLayout) boundViews[42];
            LinearLayout linearLayout11 = (LinearLayout) boundViews[11];
            LinearLayout linearLayout61 = (LinearLayout) boundViews[61];
            LinearLayout linearLayout19 = (LinearLayout) boundViews[19];
            ConstraintLayout constraintLayout38 = (ConstraintLayout) boundViews[38];
            LinearLayout linearLayout27 = (LinearLayout) boundViews[27];
            LinearLayout linearLayout10 = (LinearLayout) boundViews[10];
            LinearLayout linearLayout31 = (LinearLayout) boundViews[31];
            LinearLayout linearLayout29 = (LinearLayout) boundViews[29];
            LinearLayout linearLayout52 = (LinearLayout) boundViews[52];
            LinearLayout linearLayout57 = (LinearLayout) boundViews[57];
            LinearLayout linearLayout33 = (LinearLayout) boundViews[33];
            LinearLayout linearLayout64 = (LinearLayout) boundViews[64];
            NestedScrollView nestedScrollView18 = (NestedScrollView) boundViews[18];
            RecyclerView recyclerView60 = (RecyclerView) boundViews[60];
            RecyclerView recyclerView34 = (RecyclerView) boundViews[34];
            RecyclerView recyclerView21 = (RecyclerView) boundViews[21];
            StatefulLayout statefulLayout59 = (StatefulLayout) boundViews[59];
            StatefulLayout statefulLayout49 = (StatefulLayout) boundViews[49];
            MainSwipeRefreshLayout swipeRefreshLayout6 = (MainSwipeRefreshLayout) boundViews[6];
            TabLayout tabLayout56 = (TabLayout) boundViews[56];
            TabLayout tabLayout47 = (TabLayout) boundViews[47];
            TextView textView69 = (TextView) boundViews[69];
            MarqueeView marqueeView20 = (MarqueeView) boundViews[20];
            TextView textView50 = (TextView) boundViews[50];
            TextView textView12 = (TextView) boundViews[12];
            TextView textView45 = (TextView) boundViews[45];
            TextView textView8 = (TextView) boundViews[8];
            TextView textView28 = (TextView) boundViews[28];
            TextView textView13 = (TextView) boundViews[13];
            TextView textView55 = (TextView) boundViews[55];
            TextView textView53 = (TextView) boundViews[53];
            TextView textView58 = (TextView) boundViews[58];
            NoPaddingTextView noPaddingTextView23 = (NoPaddingTextView) boundViews[23];
            NoPaddingTextView noPaddingTextView24 = (NoPaddingTextView) boundViews[24];
            TextView textView16 = (TextView) boundViews[16];
            TextView textView62 = (TextView) boundViews[62];
            TextView textView65 = (TextView) boundViews[65];
            TextView textView32 = (TextView) boundViews[32];
            TextView textView22 = (TextView) boundViews[22];
            TextView textView30 = (TextView) boundViews[30];
            View view15 = (View) boundViews[15];
            View view44 = (View) boundViews[44];
            View view46 = (View) boundViews[46];
            View view25 = (View) boundViews[25];
            View view26 = (View) boundViews[26];
            View view54 = (View) boundViews[54];
            View view48 = (View) boundViews[48];
            View view17 = (View) boundViews[17];
            ViewPager2 viewPager40 = (ViewPager2) boundViews[40];
            ViewPager2 viewPager36 = (ViewPager2) boundViews[36];
            // Slot 70 holds a ViewStub, not an inflated view. Wrapping it in a ViewStubProxy lets
            // the stub's layout get a binding once it is inflated later.
            ViewStub viewStub70 = (ViewStub) boundViews[70];
            ViewStubProxy viewStubProxy = new ViewStubProxy(viewStub70);
            MainFragmentBindingImpl binding = new MainFragmentBindingImpl(component, view, constraintLayout39,
                constraintLayout9, constraintLayout35, constraintLayout43, constraintLayout0, constraintLayout51,
                cardView68, indicatorView41, indicatorView37, autoHeightImageView14, imageView7, imageView3,
                imageView5, imageView1, imageView4, imageView2, hoursLineChart63, tenDayPredictChart67,
                linearLayout11, linearLayout61, linearLayout19, linearLayout10, linearLayout33, linearLayout64,
                recyclerView60, recyclerView34, recyclerView21, statefulLayout59, statefulLayout49,
                swipeRefreshLayout6, tabLayout56, tabLayout47, marqueeView20, textView50, textView12, textView8,
                textView28, textView13, textView55, textView58, noPaddingTextView23, noPaddingTextView24,
                textView16, textView62, textView65, textView32, textView22, textView30, view15, view44, view46,
                view25, view26, view54, view48, view17, viewPager40, viewPager36, viewStubProxy);
            binding.mDirtyFlags = -1L;
            // Fifteen tags are cleared: slots 1 through 14 and the root.
            binding.boundView9.setTag(null);
            binding.rootView.setTag(null);
            binding.boundView14.setTag(null);
            binding.boundView7.setTag(null);
            binding.boundView3.setTag(null);
            binding.boundView5.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView11.setTag(null);
            binding.boundView10.setTag(null);
            binding.boundView6.setTag(null);
            binding.boundView12.setTag(null);
            binding.boundView8.setTag(null);
            binding.boundView13.setTag(null);
            // Tells the proxy which binding contains it, so a binding created when the stub
            // inflates is tied to this one. binding.viewStub is the proxy built above, so this
            // must follow the constructor.
            binding.viewStub.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTLOCATIONS: {
          if ("layout/main_fragment_locations_0".equals(tag)) {
            Object viewsWithIds = MainFragmentLocationsBindingImpl.sViewsWithIds;
            // 7 slots, 0 to 6, with a LinearLayout root at 0.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null,
                MainFragmentLocationsBindingImpl.sViewsWithIds);
            LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
            ImageView imageView3 = (ImageView) boundViews[3];
            RecyclerView recyclerView6 = (RecyclerView) boundViews[6];
            MaterialSearchView searchView5 = (MaterialSearchView) boundViews[5];
            LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
            TextView textView4 = (TextView) boundViews[4];
            View view1 = (View) boundViews[1];
            MainFragmentLocationsBindingImpl binding = new MainFragmentLocationsBindingImpl(component, view,
                linearLayout0, imageView3, recyclerView6, searchView5, textView4, view1);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_fragment_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTWARNDETAIL: {
          if ("layout/main_fragment_warn_detail_0".equals(tag)) {
            Object includes = MainFragmentWarnDetailBindingImpl.sIncludes;
            // 4 slots. Because sIncludes is passed, slot 1 comes back as a
            // CommonImageTitleBinding.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4,
                MainFragmentWarnDetailBindingImpl.sIncludes, MainFragmentWarnDetailBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            IndicatorView indicatorView3 = (IndicatorView) boundViews[3];
            CommonImageTitleBinding titleBinding1 = (CommonImageTitleBinding) boundViews[1];
            ViewPager viewPager2 = (ViewPager) boundViews[2];
            MainFragmentWarnDetailBindingImpl binding = new MainFragmentWarnDetailBindingImpl(component, view,
                constraintLayout0, indicatorView3, titleBinding1, viewPager2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            // Links the included title binding at slot 1 to this one, as in fcstweather_fragment.
            binding.setContainedBinding(binding.titleBinding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_fragment_warn_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMLOCATION: {
          if ("layout/main_item_location_0".equals(tag)) {
            Object viewsWithIds = MainItemLocationBindingImpl.sViewsWithIds;
            // 5 slots, 0 to 4, with a RelativeLayout root at 0. Slots 3 and 4 must be
            // AppCompatTextView, not just TextView.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
                MainItemLocationBindingImpl.sViewsWithIds);
            ImageView imageView1 = (ImageView) boundViews[1];
            RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
            AppCompatTextView textView4 = (AppCompatTextView) boundViews[4];
            AppCompatTextView textView3 = (AppCompatTextView) boundViews[3];
            View view2 = (View) boundViews[2];
            MainItemLocationBindingImpl binding = new MainItemLocationBindingImpl(component, view, relativeLayout0,
                textView4, textView3, view2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMNEARAQI: {
          if ("layout/main_item_near_aqi_0".equals(tag)) {
            Object viewsWithIds = MainItemNearAqiBindingImpl.sViewsWithIds;
            // 6 slots, 0 to 5, with a RelativeLayout root at 0.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null,
                MainItemNearAqiBindingImpl.sViewsWithIds);
            RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
            TextView textView2 = (TextView) boundViews[2];
            TextView textView1 = (TextView) boundViews[1];
            TextView textView4 = (TextView) boundViews[4];
            TextView textView5 = (TextView) boundViews[5];
            View view3 = (View) boundViews[3];
            MainItemNearAqiBindingImpl binding = new MainItemNearAqiBindingImpl(component, view, relativeLayout0,
                textView2, textView1, textView4, textView5, view3);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_item_near_aqi is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTTEMPERATURE: {
          if ("layout/main_layout_temperature_0".equals(tag)) {
            Object includes = MainLayoutTemperatureBindingImpl.sIncludes;
            // 20 slots, 0 to 19. Slot 1 is the included CommonTitleBinding.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 20,
                MainLayoutTemperatureBindingImpl.sIncludes, MainLayoutTemperatureBindingImpl.sViewsWithIds);
            RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
            LinearLayout linearLayout9 = (LinearLayout) boundViews[9];
            LinearLayout linearLayout15 = (LinearLayout) boundViews[15];
            LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
            CommonTitleBinding titleBinding1 = (CommonTitleBinding) boundViews[1];
            TextView textView16 = (TextView) boundViews[16];
            TextView textView10 = (TextView) boundViews[10];
            TextView textView17 = (TextView) boundViews[17];
            TextView textView18 = (TextView) boundViews[18];
            TextView textView3 = (TextView) boundViews[3];
            TextView textView5 = (TextView) boundViews[5];
            TextView textView6 = (TextView) boundViews[6];
            TextView textView13 = (TextView) boundViews[13];
            TextView textView7 = (TextView) boundViews[7];
            TextView textView11 = (TextView) boundViews[11];
            TextView textView12 = (TextView) boundViews[12];
            View view2 = (View) boundViews[2];
            View view8 = (View) boundViews[8];
            View view14 = (View) boundViews[14];
            View view19 = (View) boundViews[19];
            MainLayoutTemperatureBindingImpl binding = new MainLayoutTemperatureBindingImpl(component, view,
                relativeLayout0, titleBinding1, view2, view8, view14, view19);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            // The included title from slot 1 becomes a contained binding of this one, as in the
            // other layouts with includes.
            binding.setContainedBinding(binding.titleBinding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_layout_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRANKITEM: {
          if ("layout/main_rank_item_0".equals(tag)) {
            Object viewsWithIds = MainRankItemBindingImpl.sViewsWithIds;
            // 8 slots, 0 to 7. The root at 0 is a LinearLayout, while slot 5 is a ConstraintLayout
            // inside it.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null,
                MainRankItemBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout5 = (ConstraintLayout) boundViews[5];
            LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
            TextView textView1 = (TextView) boundViews[1];
            TextView textView2 = (TextView) boundViews[2];
            TextView textView6 = (TextView) boundViews[6];
            TextView textView3 = (TextView) boundViews[3];
            TextView textView4 = (TextView) boundViews[4];
            View view7 = (View) boundViews[7];
            MainRankItemBindingImpl binding = new MainRankItemBindingImpl(component, view, linearLayout0, view7);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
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
            return new PushSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for push_setting is invalid. Received: " + tag);
        }
      }
      // Reached only by ids outside 1 to 50, which getDataBinder never sends here.
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids from other modules are not in the table, so they come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of 0 means the layout is not handled here. The method then returns null, and the
    // caller can try the mappers listed in collectDependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagged root is required. Without one, no case's string check could pass, so this fails
        // before dispatch rather than inside a switch.
        throw new RuntimeException("view must have a tag");
      }
      // internal layout ids are handled in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked numbers for the block formula: id 1 gives (1-1)/50 = 0, id 50 gives 49/50 = 0, id
      // 51 gives 50/50 = 1, and id 72 gives 71/50 = 1. An id of 101 would give 2, which no branch
      // handles, so it would reach the null at the end.
      if (block == 0) {
        return getDataBinderForFirstBlock(component, view, localizedLayoutId, tag);
      }
      if (block == 1) {
        // This switch holds ids 51 to 72. Ids 73 to 100 would also land in this block, and without
        // a case here they would fall through to null.
        switch(localizedLayoutId) {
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
              Object viewsWithIds = TyphoonItemHistoryBindingImpl.sViewsWithIds;
              // 3 slots, 0 to 2, with a LinearLayout root at 0.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
                  TyphoonItemHistoryBindingImpl.sViewsWithIds);
              LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
              TextView textView2 = (TextView) boundViews[2];
              View view1 = (View) boundViews[1];
              TyphoonItemHistoryBindingImpl binding = new TyphoonItemHistoryBindingImpl(component, view,
                  linearLayout0, textView2, view1);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for typhoon_item_history is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPHOONITEMYEAR: {
            if ("layout/typhoon_item_year_0".equals(tag)) {
              Object viewsWithIds = TyphoonItemYearBindingImpl.sViewsWithIds;
              // 2 slots: the FrameLayout root at 0 and a TextView at 1.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
                  TyphoonItemYearBindingImpl.sViewsWithIds);
              FrameLayout frameLayout0 = (FrameLayout) boundViews[0];
              TextView textView1 = (TextView) boundViews[1];
              TyphoonItemYearBindingImpl binding = new TyphoonItemYearBindingImpl(component, view, frameLayout0,
                  textView1);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for typhoon_item_year is invalid. Received: " + tag);
          }
          case  LAYOUT_USERFRAGMENT: {
            if ("layout/user_fragment_0".equals(tag)) {
              Object includes = UserFragmentBindingImpl.sIncludes;
              // 10 slots, 0 to 9. Slot 5, not 1, holds the included CommonImageTitleBinding.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 10, UserFragmentBindingImpl.sIncludes,
                  UserFragmentBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout2 = (ConstraintLayout) boundViews[2];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              ConstraintLayout constraintLayout1 = (ConstraintLayout) boundViews[1];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) boundViews[3];
              LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
              CommonImageTitleBinding titleBinding5 = (CommonImageTitleBinding) boundViews[5];
              TextView textView4 = (TextView) boundViews[4];
              View view8 = (View) boundViews[8];
              View view7 = (View) boundViews[7];
              View view9 = (View) boundViews[9];
              UserFragmentBindingImpl binding = new UserFragmentBindingImpl(component, view, constraintLayout2,
                  constraintLayout0, constraintLayout1, constraintLayout3, titleBinding5, textView4, view8, view7,
                  view9);
              binding.mDirtyFlags = -1L;
              // Tags are cleared on slots 1 through 4 and the root. Placing setContainedBinding
              // among these clears does not affect them, because it works on the included binding
              // and not on view tags.
              binding.boundView2.setTag(null);
              binding.rootView.setTag(null);
              binding.boundView1.setTag(null);
              binding.boundView3.setTag(null);
              binding.setContainedBinding(binding.titleBinding);
              binding.boundView4.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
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
              Object viewsWithIds = WarnItemCityBindingImpl.sViewsWithIds;
              // 2 slots: the FrameLayout root at 0 and an ImageView at 1.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
                  WarnItemCityBindingImpl.sViewsWithIds);
              FrameLayout frameLayout0 = (FrameLayout) boundViews[0];
              ImageView imageView1 = (ImageView) boundViews[1];
              WarnItemCityBindingImpl binding = new WarnItemCityBindingImpl(component, view, frameLayout0,
                  imageView1);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for warn_item_city is invalid. Received: " + tag);
          }
          case  LAYOUT_WARNITEMPREV: {
            if ("layout/warn_item_prev_0".equals(tag)) {
              Object viewsWithIds = WarnItemPrevBindingImpl.sViewsWithIds;
              // 7 slots, 0 to 6, with a ConstraintLayout root at 0 and a FrameLayout at 1.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null,
                  WarnItemPrevBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              FrameLayout frameLayout1 = (FrameLayout) boundViews[1];
              ImageView imageView3 = (ImageView) boundViews[3];
              TextView textView4 = (TextView) boundViews[4];
              TextView textView5 = (TextView) boundViews[5];
              TextView textView2 = (TextView) boundViews[2];
              TextView textView6 = (TextView) boundViews[6];
              WarnItemPrevBindingImpl binding = new WarnItemPrevBindingImpl(component, view, constraintLayout0,
                  frameLayout1, imageView3, textView4, textView5, textView2, textView6);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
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
              Object viewsWithIds = WarnItemTypeBindingImpl.sViewsWithIds;
              // 4 slots, 0 to 3, with a ConstraintLayout root at 0.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null,
                  WarnItemTypeBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              TextView textView2 = (TextView) boundViews[2];
              ImageView imageView1 = (ImageView) boundViews[1];
              View view3 = (View) boundViews[3];
              WarnItemTypeBindingImpl binding = new WarnItemTypeBindingImpl(component, view, constraintLayout0,
                  textView2, imageView1, view3);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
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
              Object includes = XradarFragmentPageOneBindingImpl.sIncludes;
              // 8 slots, 0 to 7. Slot 1 is the included LayoutImgPlayBinding, which is the same
              // binding type that layout_img_play resolves to in the first block.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8,
                  XradarFragmentPageOneBindingImpl.sIncludes, XradarFragmentPageOneBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              LayoutImgPlayBinding imgPlayBinding1 = (LayoutImgPlayBinding) boundViews[1];
              LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
              LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
              LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
              TextView textView3 = (TextView) boundViews[3];
              TextView textView7 = (TextView) boundViews[7];
              TextView textView5 = (TextView) boundViews[5];
              XradarFragmentPageOneBindingImpl binding = new XradarFragmentPageOneBindingImpl(component, view,
                  constraintLayout0, imgPlayBinding1, linearLayout2, linearLayout6, linearLayout4, textView3,
                  textView7, textView5);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              // Makes the included image-play binding at slot 1 run inside this binding's pass.
              binding.setContainedBinding(binding.imgPlayBinding);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for xradar_fragment_page_one is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARFRAGMENTPAGETWO: {
            if ("layout/xradar_fragment_page_two_0".equals(tag)) {
              Object includes = XradarFragmentPageTwoBindingImpl.sIncludes;
              // 6 slots, 0 to 5. Slot 1 is again the included LayoutImgPlayBinding.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6,
                  XradarFragmentPageTwoBindingImpl.sIncludes, XradarFragmentPageTwoBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              LayoutImgPlayBinding imgPlayBinding1 = (LayoutImgPlayBinding) boundViews[1];
              LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
              LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
              TextView textView3 = (TextView) boundViews[3];
              TextView textView5 = (TextView) boundViews[5];
              XradarFragmentPageTwoBindingImpl binding = new XradarFragmentPageTwoBindingImpl(component, view,
                  constraintLayout0, imgPlayBinding1);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              // As in xradar_fragment_page_one, the included image-play binding becomes a
              // contained binding.
              binding.setContainedBinding(binding.imgPlayBinding);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for xradar_fragment_page_two is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARTYPEITEM: {
            if ("layout/xradar_type_item_0".equals(tag)) {
              Object viewsWithIds = XradarTypeItemBindingImpl.sViewsWithIds;
              // 5 slots, 0 to 4, with a ConstraintLayout root at 0 and a TextView at 1.
              Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
                  XradarTypeItemBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              TextView textView1 = (TextView) boundViews[1];
              View view2 = (View) boundViews[2];
              View view3 = (View) boundViews[3];
              View view4 = (View) boundViews[4];
              XradarTypeItemBindingImpl binding = new XradarTypeItemBindingImpl(component, view, constraintLayout0,
                  textView1, view2, view3, view4);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for xradar_type_item is invalid. Received: " + tag);
          }
          case  LAYOUT_XRADARTYPEPANEL: {
            if ("layout/xradar_type_panel_0".equals(tag)) {
              return new XradarTypePanelBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for xradar_type_panel is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached for layouts not in the table and for any id whose block has no matching case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag. Android never assigns 0 as a
    // resource id, so 0 cannot be mistaken for a real layout.
    if (tag == null) {
      return 0;
    }
    // The cast expects ClusterManager.layoutIds to hold Integer values. A missing key gives null
    // here, which becomes 0.
    Integer tmpVal = (Integer) ClusterManager.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns whatever BrNameLookup.names holds for localId, cast to String, with no fallback in
    // this method.
    String tmpVal = (String) BrNameLookup.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Layouts and binding names belonging to these libraries and modules are resolved by their own
    // mappers, not by this class. Removing one means that package's layouts no longer get bindings
    // through this chain.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.cynovo.common_base.DataBinderMapperImpl());
    result.add(new cn.com.cynovo.liveweather.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
