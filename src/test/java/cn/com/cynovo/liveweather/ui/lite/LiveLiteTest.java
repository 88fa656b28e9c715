/*
 * Runs the live list and station pages end to end under Robolectric against a local WeatherServer
 * that serves a copy of stubs/data. startServer copies the data, appends a seven-hour
 * air-temperature trend for station H0122 and sets the henanmeteor.server property to the server's
 * base URL. signIn logs in through the password screen before each test and sets the last location
 * to Zhengzhou. Tests open the list from the shortcut, a push, the widget or the home tile, let
 * the main looper and server responses run with settle, and find fragments by class with find.
 */
package cn.com.cynovo.liveweather.ui.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.mikephil.charting.data.BarData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.common_base.bean.LocationInfo;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.login.LoginActivity;
import cn.com.cynovo.henanmeteor.login.LoginPwdFragment;
import cn.com.cynovo.henanmeteor.ui.PushLiveActivity;
import cn.com.cynovo.henanmeteor.ui.ShortCutActivity;
import cn.com.cynovo.henanmeteor.ui.WidgetLiveActivity;
import cn.com.cynovo.liveweather.bean.BaseResponse;
import cn.com.cynovo.liveweather.bean.LiveRankComparable;
import cn.com.cynovo.liveweather.bean.LiveRankRainRank;
import cn.com.cynovo.liveweather.bean.LiveStationBean;
import cn.com.cynovo.liveweather.ui.station.StationElement1Fragment;
import cn.com.cynovo.liveweather.ui.station.StationElement2Fragment;
import cn.com.cynovo.liveweather.ui.station.StationFragment;
import okhttp3.ResponseBody;
import weatherstub.WeatherServer;

/**
 * The live list (/live/lite_main) from its entry points (the rain shortcut, a push, the widget) and
 * the station page a row opens, against the weather server's stand-in, as the province user (level 1)
 * located in Zhengzhou.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLiteTest {
    /**
     * Static because one server serves every test in the class; it is started in startServer and
     * stopped in stopServer.
     */
    private static WeatherServer server;

    /** The sample's data, and 郑州22号站's air temperature over the 7 past hours (20.7 to 20.1 °C). */
    @BeforeClass
    public static void startServer() throws Exception {
        // The trend row is added to a temporary copy, so the files under stubs/data stay
        // unchanged.
        Path data = Files.createTempDirectory("live");
        // Files.walk visits each directory before its contents, so every parent directory exists
        // by the time a file is copied into it.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
            for (Path p : (Iterable<Path>) files::iterator) Files.copy(p, data.resolve(Paths.get("stubs/data").relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        Path trend = data.resolve("query/ZDZ.GetDataListByStationCodesAndWeatherKeysAndTimeRanges.json");
        StringBuilder fh = new StringBuilder();
        // Builds 7 points from h = 7 down to 1, with ttfh 207 down to 201 and timePoint now-7h
        // down to now-1h. A comma goes before every point but the first. The temperature tab later
        // shows these values as 20.7 down to 20.1.
        for (int h = 7; h >= 1; h--) fh.append(h < 7 ? "," : "").append("{\"ttfh\": \"").append(200 + h).append("\", \"timePoint\": \"now-").append(h).append("h\"}");
        JsonObject file = JsonParser.parseString(Files.readString(trend)).getAsJsonObject();
        // The new row is appended to the file's rows array for H0122 and airtemp_current.
        file.getAsJsonArray("rows").add(JsonParser.parseString("{\"STATIONCODE\": \"H0122\", \"ww\": \"airtemp_current\", \"qc\": 0, \"fh\": [" + fh + "]}"));
        Files.writeString(trend, file.toString());
        server = WeatherServer.start(data.toFile());
        // stopServer clears this property again after the last test.
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    /** Signs in through the password login, as a user would, and puts the device in Zhengzhou. */
    @Before
    public void signIn() throws InterruptedException {
        // The password screen appears only after the password-login button is tapped and the
        // looper has run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.password_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = null;
        // Picks the visible password fragment; if none is shown, screen stays null and the next
        // line throws.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginPwdFragment && f.isVisible()) {
                screen = f.requireView();
            }
        }
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("Pro@2024");
        // The agreement box is ticked before the login tap.
        screen.findViewById(R.id.agreementCheckBox).performClick();
        screen.findViewById(R.id.login).performClick();
        // Runs up to 100 settle rounds, each about one second of looper time, until the login
        // opens its next activity.
        for (int i = 0; i < 100 && shadowOf(login).getNextStartedActivity() == null; i++) {
            settle(1);
        }
        // The signed-in account must be province level 1, the level the list tests are written
        // for.
        assertEquals(1, MyApp.getUserInfo().getAreaLevel());
        LocationInfo here = new LocationInfo();
        here.setProvince("河南省");
        here.setCity("郑州市");
        // The lists below start on 郑州市 from this last location.
        MyApp.setLastLocation(here);
    }

    /** Runs the main looper (and its delayed posts) while the stand-in answers. */
    private static void settle(int rounds) throws InterruptedException {
        // Each round moves the looper clock 100 ms and sleeps 30 ms of real time, so responses
        // from the server's threads can arrive. For example, settle(3) covers 3 s of looper time.
        for (int i = 0; i < rounds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /**
     * Returns the first fragment of the class and fails the test with the class name when there is
     * none.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Joins the station codes with single spaces, giving "" for an empty list, so the filter
     * results compare as one string.
     */
    private static String codes(List<LiveRankComparable> rows) {
        StringBuilder b = new StringBuilder();
        for (LiveRankComparable r : rows) {
            b.append(r.STATIONCODE).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void rainShortcutRanksTheCitysStationsPagesAndOpensTheStation() throws Exception {
        // Shortcut 2 opens the live list on its rain tab.
        FragmentActivity shortcut = Robolectric.buildActivity(ShortCutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShortCutActivity.class).putExtra("shortcut_name", 2))
                .setup().get();
        settle(3);
        LiveWeatherFragment list = find(shortcut.getSupportFragmentManager(), LiveWeatherFragment.class);
        assertEquals("实况列表", list.binding.tvTitle.getText().toString());
        assertEquals(0, list.binding.viewPager.getCurrentItem());
        assertEquals("郑州市", list.getCityName());

        LiveWeatherRainFragment rain = find(list.getChildFragmentManager(), LiveWeatherRainFragment.class);
        List<LiveRankComparable> rows = rain.rankAdapter.getData();
        // The first page holds 20 rows, all in city 410100.
        assertEquals(20, rows.size());
        for (LiveRankComparable row : rows) {
            assertEquals("410100", row.CITYCODE);
        }
        // Ranked by rainfall, highest first: H0122 with 2.2 at the top and H0103 last on the page.
        assertEquals("H0122", rows.get(0).STATIONCODE);
        assertEquals(2.2, rows.get(0).compareValue, 1e-9);
        assertEquals("H0103", rows.get(19).STATIONCODE);
        assertEquals("+加载更多", rain.binding.tvLoadMore.getText().toString());

        // Load more shows all 22 rows and turns the label into 收起.
        rain.binding.tvLoadMore.performClick();
        assertEquals(22, rain.rankAdapter.getData().size());
        assertEquals("H0102", rain.rankAdapter.getData().get(20).STATIONCODE);
        assertEquals("收起", rain.binding.tvLoadMore.getText().toString());

        // The row click is sent straight to the adapter's listener for position 0, the H0122 row.
        rain.rankAdapter.getOnItemClickListener().onItemClick(rain.rankAdapter, rain.binding.rvRank, 0);
        Intent open = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), open.getComponent().getClassName());
        // The station page opens as StationFragment, named by its canonical class name, in a
        // ContainerActivity.
        assertEquals(StationFragment.class.getCanonicalName(), open.getStringExtra("fragment_name"));

        FragmentActivity container = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        settle(4);
        StationFragment station = find(container.getSupportFragmentManager(), StationFragment.class);
        assertEquals("郑州22号站", station.binding.layoutStationTitle.tvTitle.getText().toString());
        StationElement1Fragment<?> bars = find(station.getChildFragmentManager(), StationElement1Fragment.class);
        BarData data = bars.binding.barChart.getData();
        assertNotNull(data);
        // 7 past hours and the forecast's last hour, then the current hour's ten-minute values
        // (newest first: "", 7, 32766, 0, 9999, 15), then the 3 forecast hours.
        assertEquals(8 + 6 + 3, data.getEntryCount());
        // Per tenMinuteRain, the ten-minute values "", 7, 32766, 0, 9999 and 15 become 0, 0.7, 0,
        // 0, 0 and 1.5. They sit at entries 8 to 13, after the 8 hourly bars.
        float[] tenMinutes = {0f, 0.7f, 0f, 0f, 0f, 1.5f};
        for (int i = 0; i < 6; i++) {
            assertEquals(tenMinutes[i], data.getDataSets().get(0).getEntryForIndex(8 + i).getY(), 1e-6);
        }
        // 气温, shown after the forecast at the station came, still gets it and lists the temperature
        station.binding.tab.getTabAt(1).performClick();
        settle(2);
        StationElement2Fragment<?> temp = find(station.getChildFragmentManager(), StationElement2Fragment.class);
        // These are the 7 trend points added in startServer, oldest first.
        assertEquals(7, temp.pastTrendAdapter.getData().size());
        assertEquals(20.7f, temp.pastTrendAdapter.getData().get(0).value, 1e-6);
    }

    @Test
    public void temperatureTabReranksByTheChosenWindowAndAnEmptyCityShowsNoData() throws Exception {
        FragmentActivity push = Robolectric.buildActivity(PushLiveActivity.class).setup().get();
        settle(3);
        LiveWeatherFragment list = find(push.getSupportFragmentManager(), LiveWeatherFragment.class);
        // Tab 1 is the temperature list, which first ranks H0101 with 30.0.
        list.binding.tabLayout.getTabAt(1).performClick();
        settle(3);
        LiveWeatherTempFragment temp = find(list.getChildFragmentManager(), LiveWeatherTempFragment.class);
        assertEquals("H0101", temp.rankAdapter.getData().get(0).STATIONCODE);
        assertEquals(30.0, temp.rankAdapter.getData().get(0).compareValue, 1e-9);

        ((cn.com.cynovo.common_base.CommonFillTabSelectAdapter) temp.binding.tabRecyclerView.getAdapter())
                .getOnItemClickListener().onItemClick(
                        (cn.com.cynovo.common_base.CommonFillTabSelectAdapter) temp.binding.tabRecyclerView.getAdapter(),
                        temp.binding.tabRecyclerView, 2);
        // Item 2 of the window list was chosen by calling its click listener. After the reload,
        // H0122 leads with 37.3, and the display text shows a range with " - ".
        settle(3);
        assertEquals("H0122", temp.rankAdapter.getData().get(0).STATIONCODE);
        assertEquals(37.3, temp.rankAdapter.getData().get(0).compareValue, 1e-9);
        assertTrue(temp.viewModel.displayField.get().toString().contains(" - "));

        // The city selector opens an OptionPicker dialog; the wheel is moved to 鹤壁市's index and
        // confirmed.
        temp.binding.citySelectView.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        picker.getWheelLayout().getWheelView().setValue(temp.getCityNameList().indexOf("鹤壁市"));
        picker.getOkView().performClick();
        settle(3);
        assertEquals("鹤壁市", temp.binding.tvCity.getText().toString());
        // The sample has no stations for 鹤壁市, so the list is empty: the empty view shows, load
        // more is hidden and the header turns grey.
        assertEquals(0, temp.rankAdapter.getData().size());
        assertTrue(temp.rankAdapter.hasEmptyView());
        assertEquals(View.GONE, temp.binding.tvLoadMore.getVisibility());
        assertEquals(0xFFEEEEEE, ((android.graphics.drawable.GradientDrawable) temp.binding.headerView.getBackground()).getColor().getDefaultColor());
    }

    /** The home page's station line opens the station page by its route, with the bundle MainFragment.openStationDetail builds. */
    @Test
    public void stationRouteShowsTheStationsRainBars() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("stationName", "郑州22号站");
        bundle.putString("stationCode", "H0122");
        // For a yyyy-MM-dd HH:mm:ss string, the first 14 characters plus 00:00 give the start of
        // the current hour.
        bundle.putString("time", util.AppUtils.now().substring(0, 14) + "00:00");
        bundle.putDouble("longitude", 113.81);
        bundle.putDouble("latitude", 34.91);
        bundle.putString("weatherElementStr", "RAIN");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_path", "/live/station").putExtra("bundle", bundle);
        FragmentActivity container = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        settle(4);
        StationFragment station = find(container.getSupportFragmentManager(), StationFragment.class);
        assertEquals("郑州22号站", station.binding.layoutStationTitle.tvTitle.getText().toString());
        assertEquals(0, station.binding.viewpager.getCurrentItem());
        StationElement1Fragment<?> bars = find(station.getChildFragmentManager(), StationElement1Fragment.class);
        assertEquals(8 + 6 + 3, bars.binding.barChart.getData().getEntryCount());
        // 8 past bars go to the past adapter; the 6 ten-minute values and 3 forecast hours go to
        // the future adapter.
        assertEquals(8, bars.pastTrendAdapter.getData().size());
        assertEquals(6 + 3, bars.futureTrendAdapter.getData().size());
        // a past hour without a value is left out; the first forecast bar keeps the forecast colour
        long now = System.currentTimeMillis();
        bars.renderChart(2, new java.util.ArrayList<>(List.of(new LiveStationBean(1f, now), new LiveStationBean(null, now), new LiveStationBean(2f, now))));
        assertEquals(0xFF77BDFF, bars.binding.barChart.getData().getDataSets().get(0).getColor(1));
    }

    /** The level filter: level 1 keeps the city's stations, level 2 the city's or the county's, others the county's; "" keeps all. */
    @Test
    @SuppressWarnings("unchecked")
    public void levelFilterAndPaging() throws Exception {
        FragmentActivity widget = Robolectric.buildActivity(WidgetLiveActivity.class).setup().get();
        settle(3);
        LiveWeatherFragment list = find(widget.getSupportFragmentManager(), LiveWeatherFragment.class);
        LiveWeatherRainFragment rain = find(list.getChildFragmentManager(), LiveWeatherRainFragment.class);
        List<LiveRankComparable> all = new java.util.ArrayList<>();
        // A and B share city 410100 but sit in counties 410102 and 410103; C belongs to city
        // 410200.
        for (String[] s : new String[][]{{"A", "410100", "410102"}, {"B", "410100", "410103"}, {"C", "410200", "410202"}}) {
            cn.com.cynovo.liveweather.bean.LiveRankRainRank row = new cn.com.cynovo.liveweather.bean.LiveRankRainRank();
            row.STATIONCODE = s[0];
            row.CITYCODE = s[1];
            row.COUNTYCODE = s[2];
            row.compareValue = 1.0;
            all.add(row);
        }
        // For each level: the rows kept for the city 410100 and for its county 410102.
        String[][] expected = {{"A B", ""}, {"A B", "A"}, {"", "A"}};
        for (int level = 1; level <= 3; level++) {
            // applyFilter reads the user's level from the shared UserHolder, so each level
            // installs a new user first.
            user.UserHolder.userCommon = new cn.com.cynovo.common_base.bean.UserCommon("t", level, "410000", "");
            // Each call gets a fresh copy of the rows, so one filter run cannot change the next
            // run's input.
            rain.applyFilter("410100", (List) new java.util.ArrayList<>(all));
            assertEquals(expected[level - 1][0], codes((List) rain.getFilteredList()));
            rain.applyFilter("410102", (List) new java.util.ArrayList<>(all));
            assertEquals(expected[level - 1][1], codes((List) rain.getFilteredList()));
        }
        // An empty code keeps all 3 rows, whatever the level.
        rain.applyFilter("", (List) new java.util.ArrayList<>(all));
        assertEquals(3, rain.getFilteredList().size());

        List<LiveRankComparable> many = new java.util.ArrayList<>();
        for (int i = 0; i < 35; i++) {
            many.add(all.get(0));
        }
        // limitList caps a list at 20: 35 rows give 20, and 3 rows stay 3.
        assertEquals(20, rain.limitList((List) many).size());
        assertEquals(3, rain.limitList((List) all).size());
    }

    @Test
    public void homeTileOpensTheListOnRain() throws Exception {
        cn.com.cynovo.henanmeteor.ui.MainActivity home =
                Robolectric.buildActivity(cn.com.cynovo.henanmeteor.ui.MainActivity.class).setup().get();
        settle(2);
        java.util.Map<String, cn.com.cynovo.henanmeteor.bean.UserMenu> modules = new java.util.LinkedHashMap<>();
        modules.put("SK_JS_LITE", new cn.com.cynovo.henanmeteor.bean.UserMenu());
        // With only SK_JS_LITE in the module map, the first live tile is the one that opens the
        // live list.
        cn.com.cynovo.henanmeteor.bean.main.FunctionItem tile = A0.ModuleFlags.selectModules(A0.ModuleFlags.TYPE_LIVE, modules).get(0);
        new n0.FunctionCallback(find(home.getSupportFragmentManager(), cn.com.cynovo.henanmeteor.ui.main.MainFragment.class), 1)
                .onFunctionClick(tile);
        settle(3);
        LiveWeatherFragment list = find(home.getSupportFragmentManager(), LiveWeatherFragment.class);
        assertEquals(0, list.binding.viewPager.getCurrentItem());
        LiveWeatherRainFragment rain = find(list.getChildFragmentManager(), LiveWeatherRainFragment.class);
        assertEquals("H0122", rain.rankAdapter.getData().get(0).STATIONCODE);
    }

    @Test
    public void thunderTabListsTodaysRecordsTwentyAPage() throws Exception {
        FragmentActivity push = Robolectric.buildActivity(PushLiveActivity.class).setup().get();
        settle(3);
        LiveWeatherFragment list = find(push.getSupportFragmentManager(), LiveWeatherFragment.class);
        // Tab 4 is the thunder list.
        list.binding.tabLayout.getTabAt(4).performClick();
        settle(3);
        LiveWeatherThunderFragment thunder = find(list.getChildFragmentManager(), LiveWeatherThunderFragment.class);
        assertTrue(thunder.viewModel.text.get().endsWith("雷电监测数据"));
        // A page holds 20 records. Load more shows all 25, and 收起 goes back to 20.
        assertEquals(20, thunder.adapter.getData().size());
        assertEquals("+加载更多", thunder.binding.tvLoadMore.getText().toString());
        thunder.binding.tvLoadMore.performClick();
        assertEquals(25, thunder.adapter.getData().size());
        assertEquals("收起", thunder.binding.tvLoadMore.getText().toString());
        thunder.binding.tvLoadMore.performClick();
        assertEquals(20, thunder.adapter.getData().size());
    }

    /** A station without a reading ("" for its value) leaves only that value out of the ranking. */
    @Test
    @SuppressWarnings("unchecked")
    public void anEmptyValueLeavesTheOtherRowsRanked() throws Exception {
        // The client is constructed before its static retrofit field is read below.
        new RetrofitClient();
        // The app's own converter parses the JSON. The empty RAIN_SUM_VALUE in the first row does
        // not stop the second row's 12.5 from being read.
        BaseResponse<LiveRankRainRank> ranks = (BaseResponse<LiveRankRainRank>) RetrofitClient.retrofit.responseBodyConverter(
                TypeToken.getParameterized(BaseResponse.class, LiveRankRainRank.class).getType(), new Annotation[0])
                .convert(ResponseBody.create("{\"Name\":\"n\",\"Rows\":[{\"RAIN_SUM_VALUE\":\"\"},{\"RAIN_SUM_VALUE\":12.5}]}", null));
        assertEquals(12.5, ranks.getRows().get(1).getRAIN_SUM_VALUE(), 1e-9);
    }

    @Test
    public void widgetOpensTheListOnRain() throws Exception {
        FragmentActivity widget = Robolectric.buildActivity(WidgetLiveActivity.class).setup().get();
        settle(3);
        LiveWeatherFragment list = find(widget.getSupportFragmentManager(), LiveWeatherFragment.class);
        assertEquals(0, list.binding.viewPager.getCurrentItem());
        LiveWeatherRainFragment rain = find(list.getChildFragmentManager(), LiveWeatherRainFragment.class);
        // The widget opens the list on rain, with a full first page of 20 rows.
        assertEquals(20, rain.rankAdapter.getData().size());
    }
}
