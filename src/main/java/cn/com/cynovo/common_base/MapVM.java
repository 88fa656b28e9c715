package cn.com.cynovo.common_base;

import android.app.Application;
import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.bean.GeoBoundary;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation;
import cn.com.cynovo.henanmeteor.bean.push.City;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import support.fillBoundaryParams;

import util.EventLogger;

/**
 * The map side of a view model: Henan's county boundaries (GeoJSON from the map files on the
 * server), their outlines and fills on an AMap, and the colours of the warning levels.
 */
public class MapVM {
    public static final String COUNTY_BOUNDARY_URL =
            "http://203.0.113.10:10003/Files/MapFile/GeoJson/henan_county.json";
    /** Henan's box, framed while no boundary has loaded. */
    public static final LatLng HENAN_SOUTHWEST = new LatLng(31.38, 110.35);
    public static final LatLng HENAN_NORTHEAST = new LatLng(36.37, 116.65);

    public final Application application;
    /** The county boundaries, once loaded. */
    public final MutableLiveData<GeoBoundary> areaLevelLiveData = new MutableLiveData<>();

    public MapVM(Application application) {
        this.application = application;
    }

    /**
     * Loads the county boundaries and outlines every county on the map. The returned list fills
     * with the outline polygons when the load arrives; areaLevelLiveData then holds the boundaries.
     */
    public final ArrayList<Polygon> drawBoundary(AMap map) {
        final ArrayList<Polygon> outlines = new ArrayList<>();
        Observable.fromCallable(() -> new Gson().fromJson(new String(fetch(COUNTY_BOUNDARY_URL), "UTF-8"),
                        GeoBoundary.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(boundary -> {
                    if (boundary.getFeatures() != null) {
                        for (GeoBoundary.FeaturesBean feature : boundary.getFeatures()) {
                            for (List<List<List<Double>>> polygon : feature.getGeometry().getCoordinates()) {
                                for (List<List<Double>> ring : polygon) {
                                    PolygonOptions options = new PolygonOptions().strokeWidth(dp2px(0.5F))
                                            .strokeColor(Color.GRAY).fillColor(Color.TRANSPARENT);
                                    fillPolygonPoints(ring, options);
                                    outlines.add(map.addPolygon(options));
                                }
                            }
                        }
                    }
                    areaLevelLiveData.setValue(boundary);
                }, error -> EventLogger.error("county boundary: " + error));
        return outlines;
    }

    /** Bounds of the counties of a city, found by the city's name in AreaRelation.json (or Henan). */
    public final void loadCityBounds(AMap map, String cityName, fillBoundaryParams params) {
        String cityCode = null;
        try (Reader reader = new InputStreamReader(application.getAssets().open("AreaRelation.json"), "UTF-8")) {
            AreaRelation relation = new Gson().fromJson(reader, AreaRelation.class);
            for (City city : relation.getChildren()) {
                if (city.getName() != null && city.getName().equals(cityName) && city.getAreacode() != null
                        && city.getAreacode().length() >= 4) {
                    cityCode = city.getAreacode().substring(0, 4);
                }
            }
        } catch (IOException | RuntimeException e) {
            EventLogger.error("AreaRelation.json: " + e);
        }
        fillBounds(cityCode, params);
    }

    /** Bounds of one county by its area code (or Henan while it isn't loaded). */
    public final void loadCountyBounds(AMap map, String adCode, fillBoundaryParams params) {
        fillBounds(adCode, params);
    }

    /** Fills params with the box around the features whose code starts with the prefix. */
    private void fillBounds(String codePrefix, fillBoundaryParams params) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean found = false;
        GeoBoundary boundary = areaLevelLiveData.getValue();
        if (codePrefix != null && !codePrefix.isEmpty() && boundary != null && boundary.getFeatures() != null) {
            for (GeoBoundary.FeaturesBean feature : boundary.getFeatures()) {
                String code = feature.getProperties().getAreacode();
                if (code == null || !code.startsWith(codePrefix)) continue;
                for (List<List<List<Double>>> polygon : feature.getGeometry().getCoordinates()) {
                    for (List<List<Double>> ring : polygon) {
                        for (List<Double> point : ring) {
                            builder.include(new LatLng(point.get(1), point.get(0)));
                            found = true;
                        }
                    }
                }
            }
        }
        if (!found) {
            builder.include(HENAN_SOUTHWEST).include(HENAN_NORTHEAST);
        }
        LatLngBounds bounds = builder.build();
        params.bounds = new LatLng[]{bounds.southwest, bounds.northeast};
    }

    public final int dp2px(float dp) {
        return (int) (dp * application.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** Adds a GeoJSON ring ([lon, lat] points) to the polygon. */
    public static void fillPolygonPoints(List<List<Double>> ring, PolygonOptions options) {
        for (List<Double> point : ring) {
            options.add(new LatLng(point.get(1), point.get(0)));
        }
    }

    /** Fill colour of a warning level; white for any other value. */
    public static int levelColor(String level) {
        if (level == null) return Color.rgb(255, 255, 255);
        switch (level) {
            case "橙色":
                return Color.rgb(255, 123, 0);
            case "红色":
                return Color.rgb(216, 46, 41);
            case "蓝色":
                return Color.rgb(51, 102, 255);
            case "黄色":
                return Color.rgb(255, 255, 90);
            default:
                return Color.rgb(255, 255, 255);
        }
    }

    /** GET through the app's HTTP client (which a stand-in server setting redirects). */
    public static byte[] fetch(String url) throws IOException {
        if (RetrofitClient.okHttpClient == null) {
            new RetrofitClient();
        }
        OkHttpClient client = RetrofitClient.okHttpClient;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return body.bytes();
        }
    }
}
