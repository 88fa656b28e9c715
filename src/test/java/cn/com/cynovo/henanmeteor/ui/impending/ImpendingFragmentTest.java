/*
 * Opens the nowcast map from the home page's SK_DL tile and checks its layers, area picker,
 * playback, sharing and image reuse against a WeatherServer running on a per-test copy of the
 * sample data. start() copies the data into a temporary folder, replaces the radar frame answer
 * there and starts the server. It then clears the static client, repository and DensityUtils layer
 * flags, signs in the province sample account and stores a last location. Each test calls open(),
 * which goes through MainActivity and MainFragment, gives the fragment a 1080×1920 layout and
 * waits for the first radar images. tap, idle and waitFor then drive touches and the main looper
 * while network work completes on other threads.
 */
package cn.com.cynovo.henanmeteor.ui.impending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.cynovo.common_base.bean.LocationInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.bean.map.StationItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import A0.ModuleFlags;
import S2.ApiService;
import density.DensityUtils;
import n0.FunctionCallback;
import station.RainStationLayer;
import weatherstub.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The nowcast map from its home tile (短临监测, SK_DL) on the stand-in server, whose data holds three
 * radar frames (two past, one forecast), two lightning records and rain at four stations (two
 * national, two regional).
 */
@RunWith(RobolectricTestRunner.class)
public class ImpendingFragmentTest {
    /**
     * A fresh folder per test lets start() rewrite a data file without touching stubs/data or
     * other tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherServer server;

    @Before
    public void start() throws IOException {
        Path from = new File("stubs/data").toPath();
        Path data = tmp.newFolder("data").toPath();
        // Files.walk lists each directory before its contents, starting with the root itself, so
        // every createDirectories runs before copies into it; the root relativizes to an empty
        // path and resolves to data, which already exists.
        try (Stream<Path> files = Files.walk(from)) {
            // The cast turns the stream's iterator method into an Iterable, so a plain for-each
            // loop can let IOException propagate, which a forEach lambda could not.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // two past frames of the mosaic; the forecast frame is the sample's
        String box = "\"MINLON\": 110.35, \"MAXLON\": 116.65, \"MINLAT\": 31.38, \"MAXLAT\": 36.37";
        // The two rows are listed newest first, ID 2001 ahead of 2000, and share one bounding box;
        // RadarFramesObserver.ordered is what puts past frames oldest first for playing.
        String frames = "{\"match\": {\"0\": \"TYPECODE\"}, \"count\": 1, \"rows\": ["
                + "{\"ID\": 2001, \"TYPECODE\": \"ML_RADDATA_P\", \"PRODUCTTIME\": \"now-6m\", \"FILEPATH\": \"http://203.0.113.10:10003/Files/Radar/CREF_RADDATA_P2/frame_02.png\", " + box + "},"
                + "{\"ID\": 2000, \"TYPECODE\": \"ML_RADDATA_P\", \"PRODUCTTIME\": \"now-12m\", \"FILEPATH\": \"http://203.0.113.10:10003/Files/Radar/CREF_RADDATA_P2/frame_01.png\", " + box + "}]}";
        // Files.write truncates the copied sample file of that name, so the copy in data holds
        // only these two frames.
        Files.write(data.resolve("query/RAD.GetDataListByTypeCode.json"), frames.getBytes(StandardCharsets.UTF_8));
        server = WeatherServer.start(data.toFile());
        System.setProperty("henanmeteor.server", server.baseUrl());
        // Clearing these static caches means the first request builds a new client rather than
        // reusing one made for an earlier test's server.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        // These static flags outlive each test; every layer and layer-dialog flag starts false, so
        // one test's toggles cannot leave a layer on in the next.
        DensityUtils.rainEnabled = DensityUtils.radarEnabled = DensityUtils.cloudEnabled = false;
        DensityUtils.dangerEnabled = DensityUtils.thunderEnabled = DensityUtils.countyWarnEnabled = false;
        DensityUtils.layerOneChecked = DensityUtils.layerTwoChecked = DensityUtils.layerThreeChecked = false;
        DensityUtils.layerOneActive = DensityUtils.layerTwoActive = DensityUtils.layerThreeActive = false;

        // the province sample account, signed in
        JsonElement accounts = JsonParser.parseString(new String(Files.readAllBytes(data.resolve("accounts.json")), StandardCharsets.UTF_8));
        // Every account whose phone matches is saved in turn, so with duplicates the last one
        // wins, and with none no user is signed in.
        for (JsonElement account : accounts.getAsJsonObject().getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("phone").getAsString().equals("13800000001")) {
                ApiService.saveUserInfo(new Gson().fromJson(account, UserInfo.class));
            }
        }
        // The locate test later expects its marker at this stored latitude.
        LocationInfo here = new LocationInfo();
        here.setLatitude(34.75);
        here.setLongitude(113.62);
        MyApp.Companion.setLastLocation(here);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    /** Home page, then the 短临监测 tile as the catalogue gives it. */
    private ImpendingFragment open() throws InterruptedException {
        // setup() takes the activity through create, start and resume; idle then runs the
        // main-looper work those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MainFragment main = null;
        // If several MainFragment instances are attached, the last one in the list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) main = (MainFragment) f;
        }
        assertNotNull(main);
        // A one-entry menu of SK_DL is passed to selectModules, and the first item it returns is
        // checked by name before it is opened.
        Map<String, UserMenu> menus = new LinkedHashMap<>();
        menus.put("SK_DL", new UserMenu("SK_DL", 0, 1));
        FunctionItem item = ModuleFlags.selectModules(1, menus).get(0);
        assertEquals("短临监测", item.getName());
        // The tile is opened through FunctionCallback rather than a view click; the fragment it
        // adds is then looked up by the tag SK_DL.
        new FunctionCallback(main, 3).onFunctionClick(item);
        idle();
        ImpendingFragment fragment = (ImpendingFragment) activity.getSupportFragmentManager().findFragmentByTag("SK_DL");
        assertNotNull(fragment);
        // Without a measure and layout pass the views keep zero size, so taps at pixel positions
        // such as 540, 960, the centre of 1080×1920, would hit nothing.
        fragment.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getView().layout(0, 0, 1080, 1920);
        // open() returns only after at least one radar image has loaded, so every test starts with
        // frames in hand.
        waitFor(() -> fragment.viewModel.getRadarImages().size() > 0);
        return fragment;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 1000 rounds of idle plus 25 ms of real sleep, about 25 s in all; it never advances
     * virtual time, so delayed tasks only run when a test calls idleFor itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private static void tap(View view, float x, float y) {
        // Both events share one down time and the up comes 50 ms later at the same point, so the
        // view sees a plain tap rather than a drag or a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<StationItem> shownStations(ImpendingFragment fragment) {
        List<StationItem> items = new ArrayList<>();
        // A null layer gives an empty list, so waitFor can poll before any stations are shown.
        RainStationLayer layer = fragment.getRainStationLayer();
        if (layer == null) return items;
        // Each marker carries a cluster and the items of every cluster are gathered, so the count
        // is of stations, not markers.
        for (Marker m : layer.getMarkers()) items.addAll(((RainStationLayer.Cluster) m.getObject()).getItems());
        return items;
    }

    @Test
    public void tileOpensTheHenanMapWithBordersAndTodaysNowcastText() throws Exception {
        ImpendingFragment fragment = open();
        AMap map = fragment.getAMap();
        // the province border tiles over the map, framed on Henan
        assertEquals(1, map.tileOverlays.size());
        assertTrue(map.tileOverlays.get(0).isVisible());
        LatLng target = map.getCameraPosition().target;
        // the middle of the province's 33-36°N, 110.5-116.5°E frame
        assertEquals(34.5, target.latitude, 0.1);
        // A 0.1° tolerance around the worked centre: (33 + 36) / 2 = 34.5 and (110.5 + 116.5) / 2
        // = 113.5.
        assertEquals(113.5, target.longitude, 0.1);
        // the nowcast text issued today runs as the marquee
        waitFor(() -> fragment.binding.marqueeView.getVisibility() == View.VISIBLE);
        // The marquee is awaited first because its text arrives from a request after the map
        // opens.
        assertTrue(fragment.binding.marqueeView.getText().toString().startsWith("未来2小时郑州"));
    }

    @Test
    public void areaPickerFramesTheCityAndHidesOtherCounties() throws Exception {
        ImpendingFragment fragment = open();
        // the county warnings (金水区, 中牟县 of 郑州市) give the county polygons
        fragment.binding.warnButton.performClick();
        // The warning button must have loaded the county warnings before the picker is used, since
        // the county polygons come from them; the wait ends when the county map has entries.
        waitFor(() -> !fragment.getCountyMap().isEmpty());
        fragment.binding.rangeChoice.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // ShadowDialog.getLatestDialog returns the picker the range click just showed.
        assertEquals("城市选择", picker.getTitleView().getText().toString());
        int xuchang = fragment.getAreaNames().indexOf("许昌市");
        // Setting the wheel's default position selects 许昌市 by its index in getAreaNames before OK
        // confirms it.
        picker.getWheelLayout().setDefaultPosition(xuchang);
        picker.getOkView().performClick();
        idle();
        assertEquals("许昌市", fragment.binding.areaName.getText().toString());
        for (List<Polygon> polygons : fragment.getCountyMap().values()) {
            for (Polygon p : polygons) assertFalse(p.isVisible());
        }
        // back to 郑州市: its counties show again
        fragment.onAreaSelected(fragment.getAreaNames().indexOf("郑州市"));
        for (List<Polygon> polygons : fragment.getCountyMap().values()) {
            for (Polygon p : polygons) assertTrue(p.isVisible());
        }
    }

    @Test
    public void playStepsThroughTheFramesInTimeOrder() throws Exception {
        ImpendingFragment fragment = open();
        ImpendingFragmentVM vm = fragment.viewModel;
        List<RadarEntity> frames = vm.getRadarList().getValue();
        // Two past frames from the rewritten file plus one forecast frame make three; oldest
        // first, index 0 is the older past frame, 1 the newer past frame and 2 the forecast, so
        // the time bar's index 1 is the latest past frame.
        assertEquals(3, frames.size());
        // the time bar stands on the latest past frame
        assertEquals(1, fragment.binding.timeBar.progressIndex);
        // play: every frame is loaded, then shown one after the other (the frame time under the map)
        List<String> shown = new ArrayList<>();
        // The watcher records a text only when it differs from the last recorded one, so repeated
        // sets of the same time count once.
        fragment.binding.radarTime.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence t, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence t, int a, int b, int c) {}
            @Override public void afterTextChanged(android.text.Editable t) {
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(t.toString())) shown.add(t.toString());
            }
        });
        // A tap on the bar starts play, and the wait ends once the animation reports running.
        tap(fragment.binding.timeBar, 10, 10);
        waitFor(fragment::isAnimationRunning);
        // Play loads every frame's image first, so all three images are in memory.
        assertEquals(3, vm.getRadarImages().size());
        // 500 ms a frame
        assertEquals(1000L, fragment.getAnimator().getDuration());
        // The animation lasts 1000 ms, three frames with two 500 ms steps between them; 1200 ms of
        // looper time runs past its end so all three times have shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        List<String> expected = new ArrayList<>();
        for (RadarEntity e : frames) expected.add(e.PRODUCTTIME);
        // The first three shown times must equal the frames' PRODUCTTIME in list order.
        assertEquals(expected, shown.subList(0, 3));
        // String comparison checks that each shown time comes after the one before.
        assertTrue(expected.get(0).compareTo(expected.get(1)) < 0 && expected.get(1).compareTo(expected.get(2)) < 0);
        // the cloud layer takes the frame overlay: radar goes off
        tap(fragment.binding.timeBar, 10, 10);
        fragment.binding.cloudButton.performClick();
        assertTrue(DensityUtils.cloudEnabled);
        assertFalse(DensityUtils.radarEnabled);
        // the sample's cloud frames show on their own bounds, no longer on the radar's
        waitFor(() -> "红外云图".equals(fragment.binding.radarTitle.getText().toString()));
        // The overlay's bounds now come from the cloud frames, north edge 55° and west edge 70°,
        // well outside the radar box of 31.38–36.37°N and 110.35–116.65°E.
        assertEquals(55.0, fragment.getRadarOverLay().bounds.northeast.latitude, 1e-9);
        assertEquals(70.0, fragment.getRadarOverLay().bounds.southwest.longitude, 1e-9);
    }

    @Test
    public void layersShowThunderDangerRainAndFilteredStations() throws Exception {
        ImpendingFragment fragment = open();
        AMap map = fragment.getAMap();
        // danger weather is on from the start: two places
        waitFor(() -> fragment.getLocateMarkerList().size() == 2);
        // lightning: a cloud-to-ground strike and a cloud flash, each with its icon
        fragment.binding.thunderButton.performClick();
        // The two lightning records give one marker each.
        waitFor(() -> fragment.getThunderMarkerList().size() == 2);
        // The two markers are told apart by the icon resource each was drawn with.
        assertEquals(2131231057, fragment.getThunderMarkerList().get(0).icon.source);
        assertEquals(2131231055, fragment.getThunderMarkerList().get(1).icon.source);
        // the rain scatter as an image over Henan
        fragment.binding.rainButton.performClick();
        // The scatter image arrives from a request, so its overlay is awaited before checking that
        // the map holds it.
        waitFor(() -> fragment.getSpeckleOverLay() != null);
        assertTrue(map.groundOverlays.contains(fragment.getSpeckleOverLay()));
        // stations through the layer dialog: national only keeps the codes starting with 5
        fragment.binding.layerButton.performClick();
        // This switch alone shows the two stations whose codes begin with 5.
        fragment.getDialogBinding().layerTwoSwitch.setChecked(true);
        waitFor(() -> shownStations(fragment).size() == 2);
        for (StationItem s : shownStations(fragment)) assertTrue(s.code.startsWith("5"));
        List<String> titles = new ArrayList<>();
        for (Marker m : fragment.getRainStationLayer().getMarkers()) titles.add(m.getTitle());
        // The title list is the failure message; one marker title carries the rain value 12.5.
        assertTrue(titles.toString(), titles.toString().contains("12.5"));
        // and both switches show all four
        fragment.getDialogBinding().layerThreeSwitch.setChecked(true);
        // With both switches on, all four stations show.
        waitFor(() -> shownStations(fragment).size() == 4);
    }

    @Test
    public void mapTapOpensThePointChartAndShareMakesAGif() throws Exception {
        ImpendingFragment fragment = open();
        // The tap lands at the centre of the laid-out map, which the chart then names as 郑州.
        tap(fragment.binding.mapView, 540, 960);
        // The point chart opens in a bottom sheet once its data arrives, so both its existence and
        // its showing are awaited.
        waitFor(() -> fragment.getBottomSheetDialog() != null && fragment.getBottomSheetDialog().isShowing());
        assertTrue(fragment.getCountyWarnDialogBinding().stationText.getText().toString().startsWith("郑州"));
        List<Float> values = fragment.getCountyWarnDialogBinding().rainChart.values;
        assertEquals(4, values.size());
        assertEquals(3.6f, values.get(1), 0.001f);
        // base map: satellite
        fragment.binding.layerButton.performClick();
        // In the layer dialog the second base-map image selects satellite.
        fragment.getDialogBinding().layerTwoImage.performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, fragment.getAMap().getMapType());
        // locate: the marker on the stored place
        fragment.binding.locateButton.performClick();
        // The marker stands on the latitude stored through MyApp.Companion.setLastLocation in
        // start().
        assertEquals(34.75, fragment.getLocateMarker().position.latitude, 1e-6);
        // share: the frames as a GIF, offered to the share panel
        ShareAction.lastOpened = null;
        fragment.binding.shareButton.performClick();
        waitFor(() -> ShareAction.lastOpened != null);
        assertTrue(((File) ShareAction.lastOpened.media).getName().endsWith(".gif"));
    }

    @Test
    public void rainScatterIsReusedWithinTheSameTenMinutes() throws Exception {
        ImpendingFragment fragment = open();
        ImpendingFragmentVM vm = fragment.viewModel;
        // The first switch-on requests the scatter, and the overlay appears only once it arrives.
        fragment.binding.rainButton.performClick();
        waitFor(() -> fragment.getSpeckleOverLay() != null);
        // The query time of that request; a reused image must leave it unchanged.
        String asked = vm.getQueryTime();
        fragment.binding.rainButton.performClick();
        assertFalse(fragment.getAMap().groundOverlays.contains(fragment.getSpeckleOverLay()));
        // on again in the same slot: the kept image, at once and without a request
        fragment.binding.rainButton.performClick();
        // No wait here: the kept image goes back on the map during the click itself.
        assertTrue(fragment.getAMap().groundOverlays.contains(fragment.getSpeckleOverLay()));
        assertEquals(asked, vm.getQueryTime());
        // Progress 1.0 shows nothing is loading.
        assertEquals(1.0f, vm.getAlarmProgress().get(), 0f);
        // a request of another slot is made again
        fragment.binding.rainButton.performClick();
        // Fifteen minutes earlier always falls in another ten-minute slot: from 10:23 it gives
        // 10:08, slot 10:00 instead of 10:20, so the next switch-on must request again.
        vm.setQueryTime(util.AppUtils.formatTime(System.currentTimeMillis() - 15 * 60_000L));
        fragment.binding.rainButton.performClick();
        // Right after the click the progress equals the busy value, showing a request is in
        // flight; the wait then sees it complete.
        assertEquals(vm.getBusyProgress(), vm.getAlarmProgress().get(), 0f);
        waitFor(() -> vm.getAlarmProgress().get() == 1.0f);
        // and of the same slot an hour earlier
        fragment.binding.rainButton.performClick();
        // Sixty minutes earlier keeps the minutes: 10:23 becomes 09:23, slot 09:20 rather than
        // 10:20, so the same minutes in another hour are requested again.
        vm.setQueryTime(util.AppUtils.formatTime(System.currentTimeMillis() - 60 * 60_000L));
        fragment.binding.rainButton.performClick();
        assertEquals(vm.getBusyProgress(), vm.getAlarmProgress().get(), 0f);
        waitFor(() -> vm.getAlarmProgress().get() == 1.0f);
    }

    @Test
    public void thunderMarkersAreRefreshedByTheCountdown() throws Exception {
        ImpendingFragment fragment = open();
        fragment.binding.thunderButton.performClick();
        waitFor(() -> fragment.getThunderMarkerList().size() == 2);
        Marker first = fragment.getThunderMarkerList().get(0);
        // Five minutes of looper time lets the countdown fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        // The first marker is compared by identity, so the wait ends only when a new marker has
        // replaced it.
        waitFor(() -> fragment.getThunderMarkerList().size() == 2 && fragment.getThunderMarkerList().get(0) != first);
        // The replaced marker has also left the map.
        assertFalse(fragment.getAMap().markers.contains(first));
        // switched off, the countdown stops and the markers go
        fragment.binding.thunderButton.performClick();
        // No wait: switching off empties the list during the click.
        assertTrue(fragment.getThunderMarkerList().isEmpty());
    }
}
