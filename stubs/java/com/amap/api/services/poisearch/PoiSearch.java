/**
 * Stand-in for the AMap POI search (a remote map service that can't be had here): searchPOIAsyn()
 * answers on the main thread from the places of the app's asset AreaRelation.json (province,
 * cities, counties with their coordinates) whose name contains the keyword, at most pageSize.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {
    public final Query query;
    public OnPoiSearchListener listener;
    private final Context context;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    /**
     * Unlike AMap, which sends the search to its web service off the calling thread, this stub
     * reads and scans the local asset on the calling thread and only posts the answer; the query's
     * type is never used as a filter.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        int code = 1000;
        try (InputStream in = context.getAssets().open("AreaRelation.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            collect(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)), "", found);
        } catch (Exception e) {
            code = 1900;
        }
        int max = query.pageSize > 0 ? query.pageSize : 20;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(0, Math.min(max, found.size())));
        int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(query, page), rCode);
        });
    }

    private void collect(JSONObject area, String parent, ArrayList<PoiItem> found) {
        String name = area.optString("name");
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (!keyword.isEmpty() && name.contains(keyword)) {
            found.add(new PoiItem(area.optString("areacode"), new LatLonPoint(area.optDouble("lat"), area.optDouble("lon")), name, parent));
        }
        JSONArray children = area.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) collect(children.optJSONObject(i), name, found);
    }

    public static class Query {
        public final String keyword, type;
        public int pageSize;

        public Query(String keyword, String type) {
            this.keyword = keyword;
            this.type = type;
        }

        public void setPageSize(int size) { pageSize = size; }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
