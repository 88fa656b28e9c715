/*
 * Runs the typhoon path screen from its home tile against a WeatherServer fed from a per-test copy
 * of stubs/data, so a test can rewrite a data file before openTile starts the server. start copies
 * the data, stores a user whose token expires a day later both in MyApp and in the weatherInfo
 * preferences, and injects the Zhengzhou fix. stop tears down Glide, the server and the fix.
 * openTile builds MainActivity, fires the SK_TF tile and waits for the first track lines. The
 * tests then read what was drawn from the map object's public polyline, polygon, marker, circle
 * and overlay lists.
 */
package cn.com.cynovo.henanmeteor.ui.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import A0.ModuleFlags;
import n0.FunctionCallback;
import util.AppUtils;
import user.UserHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import weatherstub.WeatherServer;

/**
 * 台风路径 from its home tile on the sample data: one current typhoon (海燕, five points of wind
 * power 8-14, two forecast points of 北京) and one of last year (山竹, three points); the user is in
 * Zhengzhou.
 */
@RunWith(RobolectricTestRunner.class)
public class TyphoonFragmentTest {
    /**
     * This is the injected location; the map centre, range circles and distance line are checked
     * against it.
     */
    static final LatLng ZHENGZHOU = new LatLng(34.75, 113.62);
    /**
     * Holds the copied data; JUnit deletes the folder after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherServer server;
    /** The stand-in's data: a copy of the sample that a test may overwrite before openTile. */
    private Path data;

    @Before
    public void start() throws Exception {
        // Files.walk yields each directory before its contents, so createDirectories always runs
        // before any copy into it. Tests write only into this copy, never into stubs/data.
        Path from = new File("stubs/data").toPath();
        data = tmp.newFolder("data").toPath();
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        user.setAreaLevel(1);
        user.setProvinceCode("410000");
        user.setUserLevelAdCode("410000");
        // The token expires 86,400,000 ms, one day, from now.
        user.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 86_400_000L));
        MyApp.setUserInfo(user);
        String json = new json.JsonParser().toJson(user);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < json.length(); i++) stored.append("\\u").append(Integer.toHexString(json.charAt(i)));
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", stored.toString()).commit();
        BDLocation fix = new BDLocation();
        fix.setLatitude(ZHENGZHOU.latitude);
        fix.setLongitude(ZHENGZHOU.longitude);
        LocationClient.testLocation = fix;
    }

    @After
    public void stop() {
        Glide.tearDown();
        // server is still null if a test failed before openTile started it.
        if (server != null) server.stop();
        LocationClient.testLocation = null;
    }

    private TyphoonFragment openTile() throws InterruptedException {
        // The server starts here rather than in start, so files a test wrote into data are the
        // ones served.
        server = WeatherServer.start(data.toFile());
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile is fired only after the home fragment exists.
        waitFor(() -> find(activity, MainFragment.class) != null);
        Map<String, UserMenu> modules = new LinkedHashMap<>();
        // A one-entry map with the SK_TF code makes get(0) the typhoon tile in the TYPE_LIVE list.
        modules.put("SK_TF", new UserMenu());
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_LIVE, modules).get(0);
        new FunctionCallback(find(activity, MainFragment.class), 1).onFunctionClick(tile);
        // The screen counts as ready once the fragment has a view and at least one track polyline.
        waitFor(() -> find(activity, TyphoonFragment.class) != null && find(activity, TyphoonFragment.class).getView() != null
                && !find(activity, TyphoonFragment.class).polylines.isEmpty());
        TyphoonFragment fragment = find(activity, TyphoonFragment.class);
        View root = fragment.getView();
        // Lays the whole screen out at 1080x1920 so its buttons and lists can take clicks.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return fragment;
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null if there is none.
     */
    static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Each round runs 50 ms of looper clock and then sleeps 20 ms of real time, up to 1000 rounds,
     * before failing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Splits the map's polylines by their dottedLine flag: the observed track is solid, while
     * forecasts and the distance line are dotted.
     */
    private static List<Polyline> lines(TyphoonFragment fragment, boolean dotted) {
        List<Polyline> list = new ArrayList<>();
        for (Polyline p : fragment.aMap.polylines) if (p.dottedLine == dotted) list.add(p);
        return list;
    }

    @Test
    public void currentTrackInWindColoursWithForecastCirclesAndInfo() throws Exception {
        TyphoonFragment fragment = openTile();
        // four observed segments, each in the colour of its end point's wind power
        List<Polyline> solid = lines(fragment, false);
        // Five observed points give four segments, so segment i takes the colour of point i + 1.
        int[] powers = {10, 12, 13, 14};
        assertEquals(4, solid.size());
        for (int i = 0; i < 4; i++) assertEquals(UserHolder.windPowerColor(powers[i]), solid.get(i).color);
        // the 北京 forecast, dotted: from the latest point (14) and then to the 12 point
        List<Polyline> dotted = lines(fragment, true);
        assertEquals(2, dotted.size());
        assertEquals(UserHolder.windPowerColor(14), dotted.get(0).color);
        assertEquals(UserHolder.windPowerColor(12), dotted.get(1).color);
        // The second forecast segment ends at (26N, 121E), the 12-power point.
        assertEquals(new LatLng(26.0, 121.0).toString(), dotted.get(1).points.get(1).toString());
        // the latest point's 7 and 10 level wind circles, 64 vertices each
        assertEquals(2, fragment.aMap.polygons.size());
        // The two rings are drawn around the latest point at (21N, 126E).
        assertEquals(64, fragment.aMap.polygons.get(0).points.size());
        // radii in km per quadrant: NE 300 due north, then due east 300 km at 21°N
        List<LatLng> ring = fragment.aMap.polygons.get(0).points;
        // One degree of latitude is taken as 111 km, so 300 km north is 21 + 2.703 = 23.703. East
        // uses 111·cos 21° ≈ 103.6 km per degree, so index 15 is 126 + 2.895. Index 31 is 280 km
        // south, at 18.477, and index 48 is 260 km west, at 123.491.
        assertEquals(21.0 + 300 / 111.0, ring.get(0).latitude, 1e-9);
        assertEquals(126.0 + 300 / (111.0 * Math.cos(Math.toRadians(21.0))), ring.get(15).longitude, 1e-9);
        assertEquals(21.0 - 280 / 111.0, ring.get(31).latitude, 1e-9);
        assertEquals(126.0 - 260 / (111.0 * Math.cos(Math.toRadians(21.0))), ring.get(48).longitude, 1e-9);
        assertTrue(fragment.binding.tvInfo.getText().toString().startsWith("海燕"));
        // a point's info window
        Marker latest = null;
        for (Marker m : fragment.aMap.markers) {
            // The latest observed point is the marker whose TyphoonDetailEntity id is c5.
            if (m.getObject() instanceof TyphoonDetailEntity && "c5".equals(((TyphoonDetailEntity) m.getObject()).id)) latest = m;
        }
        assertNotNull(latest);
        // infoText is static, so it is called directly on the marker's entity.
        String info = typhoon.TyphoonInfoWindowAdapter.infoText((TyphoonDetailEntity) latest.getObject());
        assertTrue(info, info.contains("风力：14级") && info.contains("7级风圈：300.0公里"));
        // tapping it opens the time picker on it: 5 observed + 2 forecast times
        fragment.aMap.markerClickListeners.get(0).onMarkerClick(latest);
        assertEquals(View.VISIBLE, fragment.binding.timePicker.getVisibility());
        assertEquals(7, fragment.binding.timePicker.dataList.size());
        assertEquals(4, fragment.binding.timePicker.curIndex);
    }

    @Test
    public void historyListsLastYearAndPickingDrawsItsTrack() throws Exception {
        TyphoonFragment fragment = openTile();
        fragment.binding.btnHistory.performClick();
        waitFor(() -> fragment.historyView != null && fragment.historyDescAdapter != null);
        RecyclerView years = fragment.historyBinding.yearList;
        layout(years);
        // Position 1 in the years list is checked against the current year minus one.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(String.valueOf(lastYear), fragment.historyYearsAdapter.years.get(1));
        years.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, fragment.historyDescAdapter.getItemCount());
        RecyclerView list = fragment.historyBinding.historyList;
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第22号台风山竹", ((android.widget.TextView) row.findViewById(cn.com.cynovo.henanmeteor.R.id.name_text)).getText().toString());
        row.performClick();
        // the track is replayed, 100 ms a point
        waitFor(() -> lines(fragment, false).size() == 2 && fragment.aMap.polygons.isEmpty()
                && fragment.endListeners.size() == 1 && fragment.endListeners.valueAt(0).finished);
        List<Polyline> solid = lines(fragment, false);
        assertEquals(UserHolder.windPowerColor(12), solid.get(0).color);
        assertEquals(UserHolder.windPowerColor(16), solid.get(1).color);
        // No dotted lines remain, so no forecast is drawn for the history track.
        assertTrue(lines(fragment, true).isEmpty());
        assertTrue(fragment.binding.tvInfo.getText().toString().startsWith("山竹"));
    }

    @Test
    public void distanceLineFromTheLocationToTheTyphoon() throws Exception {
        TyphoonFragment fragment = openTile();
        // currentCenter comes from the injected fix.
        assertEquals(ZHENGZHOU.toString(), fragment.currentCenter.toString());
        // the 100/300/500 km circles around the location
        assertEquals(3, fragment.aMap.circles.size());
        // Radii are in metres: 100 km is 100000.
        assertEquals(100000.0, fragment.aMap.circles.get(0).radius, 0);
        assertEquals(500000.0, fragment.aMap.circles.get(2).radius, 0);
        fragment.binding.btnDistance.performClick();
        List<Polyline> dotted = lines(fragment, true);
        // The distance line is the last dotted polyline added. It sits at zIndex 3 and starts at
        // the latest point (21N, 126E).
        Polyline line = dotted.get(dotted.size() - 1);
        assertEquals(3f, line.zIndex, 0f);
        LatLng typhoon = new LatLng(21.0, 126.0);
        assertEquals(typhoon.toString(), line.points.get(0).toString());
        Text label = fragment.distanceLabels.get(0);
        // The label rounds to the nearest km by adding 0.5 to metres/1000 and truncating, so
        // 1949.6 km gives 1950公里.
        assertEquals((int) (AMapUtils.calculateLineDistance(typhoon, ZHENGZHOU) / 1000f + 0.5) + "公里", label.text);
        // about 1950 km, labelled half way
        assertEquals(1950, AMapUtils.calculateLineDistance(typhoon, ZHENGZHOU) / 1000f, 15);
        // The label sits at the plain mean of the two ends, (27.875, 119.81).
        assertEquals((21.0 + 34.75) / 2, label.position.latitude, 1e-9);
        assertEquals((126.0 + 113.62) / 2, label.position.longitude, 1e-9);
        // pressed again: the line goes
        fragment.binding.btnDistance.performClick();
        // A second press removes the line and leaves the two forecast segments.
        assertEquals(2, lines(fragment, true).size());
    }

    @Test
    public void forecastDurationTimeLabelsMapTypeAndWarnings() throws Exception {
        TyphoonFragment fragment = openTile();
        // Henan's warnings in force (the sample's fourth has expired), until another button is pressed
        waitFor(() -> fragment.binding.tipLayout.getVisibility() == View.VISIBLE);
        assertTrue(fragment.binding.tvTip.getText().toString().startsWith("河南省生效预警3条"));
        // the dropdown: 24 h keeps only the first forecast point
        fragment.binding.btnPredict.performClick();
        // The popup's content view holds one child per duration. Child 0 is 24小时, which closes the
        // popup and leaves one forecast segment.
        ViewGroup items = (ViewGroup) fragment.dropdownPopup.getContentView();
        items.getChildAt(0).performClick();
        assertFalse(fragment.dropdownPopup.isShowing());
        assertEquals("24小时", fragment.binding.tvPredict.getText().toString());
        assertEquals(1, lines(fragment, true).size());
        // time labels: one per point shown
        int before = fragment.aMap.markers.size();
        fragment.binding.btnTimeLabel.performClick();
        // Six labels appear: the 5 observed points plus the single forecast point left by the 24 h
        // choice. A second press removes them all.
        assertEquals(before + 6, fragment.aMap.markers.size());
        fragment.binding.btnTimeLabel.performClick();
        assertEquals(before, fragment.aMap.markers.size());
        // map type
        fragment.binding.btnMapType.performClick();
        // This is the other button press that hides the warnings tip.
        assertEquals(AMap.MAP_TYPE_SATELLITE, fragment.aMap.getMapType());
        assertEquals(View.GONE, fragment.binding.tipLayout.getVisibility());
    }

    @Test
    public void satelliteAndRadarOverlaysPlayAndShareAsGif() throws Exception {
        TyphoonFragment fragment = openTile();
        // satellite: 10 frames over the map, oldest first, looping at 500 ms a frame
        fragment.binding.btnWind.performClick();
        // btnWind starts the satellite overlay; the test waits for both the ground overlay and the
        // frame list.
        waitFor(() -> fragment.groundOverlay != null && fragment.viewModel.overlayImages.getValue() != null);
        assertEquals(10, fragment.viewModel.overlayImages.getValue().size());
        assertTrue(fragment.groundOverlay.isVisible());
        assertNotNull(fragment.animator);
        // 1.2 s of looper time covers at least two 500 ms frames, after which tvInfo holds one of
        // the frame times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(fragment.viewModel.overlayTimes.contains(fragment.binding.tvInfo.getText().toString()));
        assertTrue(fragment.binding.btnWind.isClickable());
        // share: one screenshot per frame, then the GIF
        fragment.binding.btnShare.performClick();
        for (int i = 0; i < 10; i++) {
            fragment.aMap.screenShotListener.onMapScreenShot(android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888));
        }
        waitFor(() -> fragment.shareViewModel.resultLiveData.getValue() != null);
        assertFalse(fragment.progressDialog.dialog.isShowing());
        // radar: 20 frames
        fragment.binding.btnRadar.performClick();
        // btnRadar swaps in 20 radar frames, still on a single ground overlay.
        waitFor(() -> fragment.viewModel.overlayImages.getValue().size() == 20);
        assertTrue(fragment.groundOverlay.isVisible());
        assertEquals(1, fragment.aMap.groundOverlays.size());
    }

    @Test
    public void warningsPanelCountsOnlyThoseInForce() throws Exception {
        // two in force, one issued 20 h ago for 6 h
        String row = "{\"CITY\": \"%s\", \"SIGNALTYPE\": \"%s\", \"SIGNALLEVEL\": \"%s\", \"ISSUETIME2\": \"now-%dh\", \"SIGNALVALIDHOUR\": %d}";
        // The file is written before openTile, so the server serves it instead of the sample's.
        Files.write(data.resolve("query/ALMT.GetDataByCollectionCode.json"), ("[" + String.format(row, "洛阳市", "寒潮", "蓝色", 2, 24) + ","
                + String.format(row, "信阳市", "大雾", "黄色", 20, 6) + "," + String.format(row, "南阳市", "高温", "橙色", 5, 6) + "]").getBytes(StandardCharsets.UTF_8));
        TyphoonFragment fragment = openTile();
        waitFor(() -> fragment.binding.tipLayout.getVisibility() == View.VISIBLE);
        // The tip keeps the rows' order and joins city, type and level, with 、 between warnings.
        assertEquals("河南省生效预警2条：洛阳市寒潮蓝色预警、南阳市高温橙色预警", fragment.binding.tvTip.getText().toString());
    }

    @Test
    public void satelliteLoopStepsThroughEveryFrameAndRepeats() throws Exception {
        // Three satellite frames with PRODUCTTIME 20, 40 and 60 minutes before now.
        String row = "{\"TYPECODE\": \"fy4a_hdf_s_ir1_p2_tom_hn\", \"PRODUCTTIME\": \"now-%dm\", \"FILEPATH\": \"http://203.0.113.10:10003/Files/Satellite/fy4a_hdf_s_ir1_p2_tom/frame_0%d.png\", \"MINLON\": 105.5, \"MAXLON\": 120.5, \"MINLAT\": 28.5, \"MAXLAT\": 40.5}";
        Files.write(data.resolve("query/SAT.GetDataListByTypeCode.json"), ("[" + String.format(row, 20, 3) + "," + String.format(row, 40, 2) + ","
                + String.format(row, 60, 1) + "]").getBytes(StandardCharsets.UTF_8));
        TyphoonFragment fragment = openTile();
        ShadowChoreographer.setPaused(true);   // animation frames follow the clock, one each 16 ms
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        fragment.binding.btnWind.performClick();
        waitFor(() -> fragment.groundOverlay != null && fragment.viewModel.overlayImages.getValue() != null);
        List<String> shown = new ArrayList<>();
        // Steps the clock 16 ms at a time for 3 s and records tvInfo whenever it changes. At 500
        // ms a frame that is about six changes, enough to see the loop wrap.
        for (int t = 0; t < 3000; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            String time = fragment.binding.tvInfo.getText().toString();
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(time)) shown.add(time);
        }
        List<String> times = fragment.viewModel.overlayTimes;
        assertEquals(3, times.size());
        // The first four distinct texts must be frames 0, 1, 2 and then 0 again: each frame in
        // turn, then the loop restarting.
        assertEquals(java.util.Arrays.asList(times.get(0), times.get(1), times.get(2), times.get(0)), shown.subList(0, 4));
    }

    @Test
    public void windFieldParticlesAndLocate() throws Exception {
        TyphoonFragment fragment = openTile();
        fragment.binding.btnRoute.performClick();
        // btnRoute builds the wind-field helper and shows its layer and legend.
        waitFor(() -> fragment.viewModel.routeHelper != null && fragment.binding.routeLayer.getVisibility() == View.VISIBLE);
        cn.com.cynovo.henanmeteor.helper.WindRouteHelper.Grid grid = fragment.viewModel.routeData.getValue();
        // u/v of the grid point nearest (120E, 25N): the middle one
        double[] uv = grid.at(121.0, 24.0);
        assertEquals(-12.0, uv[0], 1e-6);
        assertEquals(10.0, uv[1], 1e-6);
        assertEquals(View.VISIBLE, fragment.binding.routeLegend.getVisibility());
        // A second press hides the layer and clears isRouteShown.
        fragment.binding.btnRoute.performClick();
        assertEquals(View.GONE, fragment.binding.routeLayer.getVisibility());
        assertFalse(fragment.isRouteShown);
        // locate: the next fix moves the map to the location
        fragment.binding.btnLocate.performClick();
        // The camera moves only when the next fix arrives, so its latitude is polled.
        waitFor(() -> Math.abs(fragment.aMap.getCameraPosition().target.latitude - ZHENGZHOU.latitude) < 1e-6);
        assertEquals(ZHENGZHOU.longitude, fragment.aMap.getCameraPosition().target.longitude, 1e-6);
    }

    /**
     * Lays a history list out at 600x2000 px, so its rows get view holders that can be clicked.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
    }
}
