/*
 * Resolves a data-binding layout tag to its resource id through a static map, filled once when the
 * class loads. A tag that is not listed gets null from get.
 */
package internal;

import cn.com.cynovo.common_base.R;

import java.util.HashMap;

/** common_base's data-binding layout tags ("layout/NAME_0") -> layout ids. */
public class InnerLayoutIdLookup {
  public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

  static {
    // Each key is "layout/", then the layout file's name, then "_0", and it maps to the R.layout
    // id of that same name.
    sKeys.put("layout/activity_image_show_0", R.layout.activity_image_show);
    sKeys.put("layout/activity_pdf_browse_0", R.layout.activity_pdf_browse);
    sKeys.put("layout/common_image_title_0", R.layout.common_image_title);
    sKeys.put("layout/common_image_title_with_share_0", R.layout.common_image_title_with_share);
    sKeys.put("layout/common_pager_fragment_0", R.layout.common_pager_fragment);
    sKeys.put("layout/common_title_0", R.layout.common_title);
    sKeys.put("layout/maintenance_fragment_0", R.layout.maintenance_fragment);
    sKeys.put("layout/not_gis_web_fragment_0", R.layout.not_gis_web_fragment);
    sKeys.put("layout/search_view_hot_city_0", R.layout.search_view_hot_city);
    sKeys.put("layout/service_material_fragment_0", R.layout.service_material_fragment);
  }
}
