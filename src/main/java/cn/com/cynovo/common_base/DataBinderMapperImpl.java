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

/**
 * Maps this module's layout resource ids to their binding classes. Each layout gets a local id
 * from 1 to 10, and the switch below dispatches on it.
 */
public class DataBinderMapperImpl extends DataBinderMapper{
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
   * SparseIntArray.get returns 0 for an unknown key. getDataBinder treats 0 as a layout from
   * another module. The capacity of 10 matches the entries.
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

  /**
   * Mappers for the data binding base adapters and the adapter library. Layouts that are not in
   * this map fall through to them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not mapped here; the method then returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout's root carries a tag such as "layout/activity_image_show_0". Each case
      // compares it to that exact string and rejects anything else.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGESHOW: {
          if ("layout/activity_image_show_0".equals(tag)) {
            Object viewsWithIds = ActivityImageShowBindingImpl.sViewsWithIds;
            // 4 is the number of views for this layout. The indices read below (0 to 3) must match
            // the positions in sViewsWithIds.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                    ActivityImageShowBindingImpl.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            IndicatorView indicatorView = (IndicatorView) bindings[2];
            ImageView imageView = (ImageView) bindings[3];
            SafeViewPager viewPager = (SafeViewPager) bindings[1];
            ActivityImageShowBindingImpl binding = new ActivityImageShowBindingImpl(component, view, rootLayout,
                    indicatorView, imageView, viewPager);
            // -1L sets every dirty bit, so invalidateAll schedules a full first bind.
            binding.mDirtyFlags = -1L;
            // Only the root keeps the layout tag, via setRootTag. The tags of bound child views
            // are cleared.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFBROWSE: {
          if ("layout/activity_pdf_browse_0".equals(tag)) {
            // These bindings map their own views inside the constructor.
            return new ActivityPdfBrowseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGETITLE: {
          if ("layout/common_image_title_0".equals(tag)) {
            Object viewsWithIds = CommonImageTitleBindingImpl.sViewsWithIds;
            // 6 views; indices 0 to 5 are read below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                    CommonImageTitleBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
            ImageView imageView = (ImageView) bindings[1];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TextView textView = (TextView) bindings[5];
            View firstView = (View) bindings[2];
            View secondView = (View) bindings[4];
            CommonImageTitleBindingImpl binding = new CommonImageTitleBindingImpl(component, view, imageView,
                    rootLayout, textView, firstView, secondView);
            binding.mDirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for common_image_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGETITLEWITHSHARE: {
          if ("layout/common_image_title_with_share_0".equals(tag)) {
            Object viewsWithIds = CommonImageTitleWithShareBindingImpl.sViewsWithIds;
            // 7 views; indices 0 to 6 are read below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null,
                    CommonImageTitleWithShareBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
            ImageView firstImageView = (ImageView) bindings[3];
            ImageView secondImageView = (ImageView) bindings[6];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TextView textView = (TextView) bindings[5];
            View firstView = (View) bindings[1];
            View secondView = (View) bindings[4];
            CommonImageTitleWithShareBindingImpl binding = new CommonImageTitleWithShareBindingImpl(component,
                    view, firstImageView, secondImageView, rootLayout, textView, firstView, secondView);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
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
            Object viewsWithIds = CommonTitleBindingImpl.sViewsWithIds;
            // 6 views; indices 0 to 5 are read below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, CommonTitleBindingImpl.sViewsWithIds);
            ImageView firstImageView = (ImageView) bindings[1];
            ImageView secondImageView = (ImageView) bindings[5];
            LinearLayout linearLayout = (LinearLayout) bindings[2];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            TextView textView = (TextView) bindings[4];
            View innerView = (View) bindings[3];
            CommonTitleBindingImpl binding = new CommonTitleBindingImpl(component, view, rootLayout, innerView);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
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
            Object viewsWithIds = ServiceMaterialFragmentBindingImpl.sViewsWithIds;
            // 10 views; indices 0 to 9 are read below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null,
                    ServiceMaterialFragmentBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
            FrameLayout rootLayout = (FrameLayout) bindings[0];
            ImageView imageView = (ImageView) bindings[1];
            LinearLayout linearLayout = (LinearLayout) bindings[2];
            SmartTabLayout tabLayout = (SmartTabLayout) bindings[8];
            TextView firstTextView = (TextView) bindings[7];
            TextView secondTextView = (TextView) bindings[6];
            View firstView = (View) bindings[3];
            View secondView = (View) bindings[5];
            ViewPager viewPager = (ViewPager) bindings[9];
            ServiceMaterialFragmentBindingImpl binding = new ServiceMaterialFragmentBindingImpl(component,
                    view, rootLayout, imageView, linearLayout, tabLayout, firstTextView, secondTextView, firstView,
                    secondView, viewPager);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.imageView.setTag(null);
            binding.linearLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for service_material_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null lets the framework try the dependency mappers from collectDependencies.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. Otherwise the tag is only checked when the layout is
    // mapped, and every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A null or unknown tag yields 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Unknown ids return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
