package cn.com.cynovo.liveweather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.liveweather.databinding.LiveweatherFragmentBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherLiteBaseFragmentBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherMapFragmentBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherStationElementFragmentBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherStationFragmentBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherStationTitleBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherStationTrendBindingImpl;
import cn.com.cynovo.liveweather.databinding.LiveweatherThunderFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LIVEWEATHERFRAGMENT = 1;

  private static final int LAYOUT_LIVEWEATHERLITEBASEFRAGMENT = 2;

  private static final int LAYOUT_LIVEWEATHERMAPFRAGMENT = 3;

  private static final int LAYOUT_LIVEWEATHERSTATIONELEMENTFRAGMENT = 4;

  private static final int LAYOUT_LIVEWEATHERSTATIONFRAGMENT = 5;

  private static final int LAYOUT_LIVEWEATHERSTATIONTITLE = 6;

  private static final int LAYOUT_LIVEWEATHERSTATIONTREND = 7;

  private static final int LAYOUT_LIVEWEATHERTHUNDERFRAGMENT = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_fragment, LAYOUT_LIVEWEATHERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_lite_base_fragment, LAYOUT_LIVEWEATHERLITEBASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_map_fragment, LAYOUT_LIVEWEATHERMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_station_element_fragment, LAYOUT_LIVEWEATHERSTATIONELEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_station_fragment, LAYOUT_LIVEWEATHERSTATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_station_title, LAYOUT_LIVEWEATHERSTATIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_station_trend, LAYOUT_LIVEWEATHERSTATIONTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liveweather_thunder_fragment, LAYOUT_LIVEWEATHERTHUNDERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIVEWEATHERFRAGMENT: {
          if ("layout/liveweather_fragment_0".equals(tag)) {
            return new LiveweatherFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERLITEBASEFRAGMENT: {
          if ("layout/liveweather_lite_base_fragment_0".equals(tag)) {
            return new LiveweatherLiteBaseFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_lite_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERMAPFRAGMENT: {
          if ("layout/liveweather_map_fragment_0".equals(tag)) {
            return new LiveweatherMapFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERSTATIONELEMENTFRAGMENT: {
          if ("layout/liveweather_station_element_fragment_0".equals(tag)) {
            return new LiveweatherStationElementFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_station_element_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERSTATIONFRAGMENT: {
          if ("layout/liveweather_station_fragment_0".equals(tag)) {
            return new LiveweatherStationFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_station_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERSTATIONTITLE: {
          if ("layout/liveweather_station_title_0".equals(tag)) {
            return new LiveweatherStationTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_station_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERSTATIONTREND: {
          if ("layout/liveweather_station_trend_0".equals(tag)) {
            return new LiveweatherStationTrendBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_station_trend is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWEATHERTHUNDERFRAGMENT: {
          if ("layout/liveweather_thunder_fragment_0".equals(tag)) {
            return new LiveweatherThunderFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for liveweather_thunder_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.cynovo.common_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(6, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/liveweather_fragment_0", R.layout.liveweather_fragment);
      sKeys.put("layout/liveweather_lite_base_fragment_0", R.layout.liveweather_lite_base_fragment);
      sKeys.put("layout/liveweather_map_fragment_0", R.layout.liveweather_map_fragment);
      sKeys.put("layout/liveweather_station_element_fragment_0", R.layout.liveweather_station_element_fragment);
      sKeys.put("layout/liveweather_station_fragment_0", R.layout.liveweather_station_fragment);
      sKeys.put("layout/liveweather_station_title_0", R.layout.liveweather_station_title);
      sKeys.put("layout/liveweather_station_trend_0", R.layout.liveweather_station_trend);
      sKeys.put("layout/liveweather_thunder_fragment_0", R.layout.liveweather_thunder_fragment);
    }
  }
}
