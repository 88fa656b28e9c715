/*
 * Maps this module's ten data-bound layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local code through layoutIdMap, checks that the root view's tag names the
 * same layout, and constructs the matching binding. Layouts not in the map return null, so the
 * mappers listed by collectDependencies can handle them. Tag-to-layout and BR-id-to-name lookups
 * are delegated to InnerLayoutIdLookup and InnerBrLookup.
 */
package cn.com.cynovo.common_base;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.databinding.ActivityImageShowBindingImpl;
import cn.com.cynovo.common_base.databinding.ActivityPdfBrowseBindingImpl;
import cn.com.cynovo.common_base.databinding.CommonImageTitleBindingImpl;
import cn.com.cynovo.common_base.databinding.CommonImageTitleWithShareBindingImpl;
import cn.com.cynovo.common_base.databinding.CommonPagerFragmentBindingImpl;
import cn.com.cynovo.common_base.databinding.CommonTitleBindingImpl;
import cn.com.cynovo.common_base.databinding.MaintenanceFragmentBindingImpl;
import cn.com.cynovo.common_base.databinding.NotGisWebFragmentBindingImpl;
import cn.com.cynovo.common_base.databinding.SearchViewHotCityBindingImpl;
import cn.com.cynovo.common_base.databinding.ServiceMaterialFragmentBindingImpl;
import cn.com.cynovo.common_base.widget.SafeViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import internal.InnerBrLookup;
import internal.InnerLayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper{
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYIMAGESHOW = 1;

  private static final int LAYOUT_ACTIVITYPDFBROWSE = 2;

  private static final int LAYOUT_COMMONIMAGETITLE = 3;

  private static final int LAYOUT_COMMONIMAGETITLEWITHSHARE = 4;

  private static final int LAYOUT_COMMONPAGERFRAGMENT = 5;

  private static final int LAYOUT_COMMONTITLE = 6;

  private static final int LAYOUT_MAINTENANCEFRAGMENT = 7;

  private static final int LAYOUT_NOTGISWEBFRAGMENT = 8;

  private static final int LAYOUT_SEARCHVIEWHOTCITY = 9;

  private static final int LAYOUT_SERVICEMATERIALFRAGMENT = 10;

  /**
   * The static block fills this map once, with exactly one entry per local code above.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    layoutIdMap.put(R.layout.activity_image_show, LAYOUT_ACTIVITYIMAGESHOW);
    layoutIdMap.put(R.layout.activity_pdf_browse, LAYOUT_ACTIVITYPDFBROWSE);
    layoutIdMap.put(R.layout.common_image_title, LAYOUT_COMMONIMAGETITLE);
    layoutIdMap.put(R.layout.common_image_title_with_share, LAYOUT_COMMONIMAGETITLEWITHSHARE);
    layoutIdMap.put(R.layout.common_pager_fragment, LAYOUT_COMMONPAGERFRAGMENT);
    layoutIdMap.put(R.layout.common_title, LAYOUT_COMMONTITLE);
    layoutIdMap.put(R.layout.maintenance_fragment, LAYOUT_MAINTENANCEFRAGMENT);
    layoutIdMap.put(R.layout.not_gis_web_fragment, LAYOUT_NOTGISWEBFRAGMENT);
    layoutIdMap.put(R.layout.search_view_hot_city, LAYOUT_SEARCHVIEWHOTCITY);
    layoutIdMap.put(R.layout.service_material_fragment, LAYOUT_SERVICEMATERIALFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Returns the two other mappers, which cover layouts that this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.common_title maps to 6, while a layout from another module maps to 0
    // and falls straight through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout handled here must have its root view tagged. An untagged view fails before
      // any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0". A mismatch throws rather
      // than returning null, so a view inflated from a different layout is reported, not silently
      // unbound.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGESHOW: {
          if ("layout/activity_image_show_0".equals(tag)) {
            return new ActivityImageShowBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFBROWSE: {
          if ("layout/activity_pdf_browse_0".equals(tag)) {
            return new ActivityPdfBrowseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGETITLE: {
          if ("layout/common_image_title_0".equals(tag)) {
            return new CommonImageTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for common_image_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGETITLEWITHSHARE: {
          if ("layout/common_image_title_with_share_0".equals(tag)) {
            return new CommonImageTitleWithShareBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for common_image_title_with_share is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONPAGERFRAGMENT: {
          if ("layout/common_pager_fragment_0".equals(tag)) {
            return new CommonPagerFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for common_pager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLE: {
          if ("layout/common_title_0".equals(tag)) {
            return new CommonTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTENANCEFRAGMENT: {
          if ("layout/maintenance_fragment_0".equals(tag)) {
            return new MaintenanceFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for maintenance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTGISWEBFRAGMENT: {
          if ("layout/not_gis_web_fragment_0".equals(tag)) {
            return new NotGisWebFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for not_gis_web_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVIEWHOTCITY: {
          if ("layout/search_view_hot_city_0".equals(tag)) {
            return new SearchViewHotCityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for search_view_hot_city is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEMATERIALFRAGMENT: {
          if ("layout/service_material_fragment_0".equals(tag)) {
            return new ServiceMaterialFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for service_material_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in layoutIdMap.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null without touching the map.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, this overload only requires a tag on the first view. It builds no
    // binding and returns null in every case.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown tag, and both give 0.
    if (tag == null) {
      return 0;
    }
    // A tag missing from the lookup becomes 0, the same "not found" value that layoutIdMap uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // An id missing from the lookup is returned as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
