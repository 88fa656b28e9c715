/** Stand-in for the AMap POI search (a remote service that can't be had here): keeps its query and listener; with no service, searchPOIAsyn() delivers no result. */
package com.amap.api.services.poisearch;

import android.content.Context;

public class PoiSearch {
    public final Query query;
    public OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {}

    public static class Query {
        public final String keyword, type;
        public int pageSize;

        public Query(String keyword, String type) {
            this.keyword = keyword;
            this.type = type;
        }

        public void setPageSize(int size) { pageSize = size; }
    }

    public interface OnPoiSearchListener {}
}
