/*
 * Opens MainActivity as a sample account from stubs/data/accounts.json against one WeatherServer
 * started for the whole class, then checks the home page's cards, charts, rank tabs, dialogs and
 * refresh. open does the sign-in: it clears ModuleFlags, saves the matching user less any dropped
 * menu modules, grants location permission, sets or withholds the Baidu test fix, builds the
 * activity and lets the looper run for about three seconds so the server's replies are bound. The
 * static opened controller and noFix flag are shared with close, which tears the activity down and
 * resets noFix after each test; each test is expected to call open once, since close destroys only
 * the last controller.
 */
package cn.com.cynovo.henanmeteor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import A0.ModuleFlags;
import S2.ApiService;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.common_base.bean.HourWeatherBean;
import cn.com.cynovo.common_base.widget.HoursPredictChart;
import cn.com.cynovo.common_base.bean.WeekWeatherBean;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstRainFragment;
import weatherstub.WeatherServer;

/** The home page through MainActivity, for the two sample accounts, on the weather server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Started once in startServer and shared by every test; the pull-to-refresh test points the
     * app at a second server for a while and then restores this one's URL.
     */
    private static WeatherServer server;
    /**
     * Controller of the activity the current test opened; close drives pause, stop and destroy
     * through it.
     */
    private static ActivityController<MainActivity> opened;
    /**
     * When true at open, no location fix is given; close sets it back to false so it affects only
     * the test that set it.
     */
    private static boolean noFix;

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
        // open sets the static testLocation on every call, so clearing it keeps the fix out of
        // other test classes in the same process.
        LocationClient.testLocation = null;
    }

    /** Closes the home page, so that no frame of its window (or its guide tip) runs into the next test. */
    @After
    public void close() {
        opened.pause().stop().destroy();
        noFix = false;
        // Idling after destroy runs what the teardown posted, so it does not land in the next
        // test's setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the sample account (its user record as the server keeps it, less the dropped modules), with a location fix in Zhengzhou (none when noFix). */
    private static MainActivity open(String phone, String... dropModules) throws Exception {
        // the flags live as long as the process; each test starts as a fresh start of the app
        ModuleFlags flags = ModuleFlags.INSTANCE;
        // Every flag is cleared before the user is saved, so a flag switched on by an earlier
        // test's menu does not carry over.
        flags.setSyfwcl(false); flags.setMkpz(false); flags.setPfzl(false); flags.setSksb(false);
        flags.setSydl(false); flags.setSypm(false); flags.setSysr(false); flags.setSysx(false);
        flags.setTsgn(false); flags.setTssz(false); flags.setYhtj(false); flags.setZqsb(false);
        JsonObject accounts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // If no account has the given phone, saveUserInfo is not called.
        for (var account : accounts.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                UserInfo user = new Gson().fromJson(account, UserInfo.class);
                // Drops menu entries whose MODULEID is in dropModules: with none given the list is
                // empty and the menu stays whole, while SYPM removes just that entry.
                user.getUserMenu().removeIf(m -> List.of(dropModules).contains(m.getMODULEID()));
                ApiService.saveUserInfo(user);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        fix.setProvince("河南省");
        fix.setCity("郑州市");
        fix.setDistrict("金水区");
        fix.setStreet("花园路");
        fix.setAddrStr("河南省郑州市金水区花园路");
        fix.setAdCode("410105");
        // A null testLocation models a device without a fix yet, as the rank-scope test needs.
        LocationClient.testLocation = noFix ? null : fix;
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = opened.get();
        // 60 idles 50 ms apart give the server's replies about 3 seconds to arrive and be bound;
        // the sleeps let background threads run between idles.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    private static MainFragment home(MainActivity activity) {
        // Reaches the home fragment by its canonical class name as tag, to read its viewModel.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getCanonicalName());
    }

    /** The station and value of the rank card's top row. */
    private static String topRank(MainActivity activity) {
        RecyclerView rank = activity.findViewById(R.id.rv_rank_live);
        // A RecyclerView creates no rows until laid out, so it is measured (0 is UNSPECIFIED with
        // size 0) and laid out at 1080×1920; without this, findViewByPosition(0) would have no
        // view to return.
        rank.measure(0, 0);
        rank.layout(0, 0, 1080, 1920);
        View top = rank.getLayoutManager().findViewByPosition(0);
        // Joins station and value with one space, e.g. 开封 15.0m/s, the form the asserts compare.
        return ((TextView) top.findViewById(R.id.tv_rank_station)).getText() + " " + ((TextView) top.findViewById(R.id.tv_rank_value)).getText();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void proUserSeesEveryCardWithTheServersData() throws Exception {
        MainActivity activity = open("13800000001");
        assertEquals("天象-专业版", text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_rain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_user_recom).getVisibility());
        RecyclerView rank = activity.findViewById(R.id.rv_rank_live);
        rank.measure(0, 0);
        rank.layout(0, 0, 1080, 1920);
        // the card starts on the whole province (provinceFlag), most rain first
        View top = rank.getLayoutManager().findViewByPosition(0);
        assertEquals("中牟白沙", ((TextView) top.findViewById(R.id.tv_rank_station)).getText().toString());
        assertTrue(((TextView) top.findViewById(R.id.tv_rank_value)).getText().toString().startsWith("31.8"));
    }

    @Test
    public void decisionUserHasNoMaterialCardAndATileOpensItsScreen() throws Exception {
        MainActivity activity = open("13800000002");
        assertTrue(text(activity, R.id.tv_title).endsWith("决策版"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_user_recom).getVisibility());

        ViewPager2 tiles = activity.findViewById(R.id.vp_fcst);
        // ViewPager2's first child is its internal RecyclerView; laying it out at 1080×600 creates
        // page 0 so its tiles can be clicked.
        RecyclerView pages = (RecyclerView) tiles.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 600);
        ViewGroup page = (ViewGroup) pages.getLayoutManager().findViewByPosition(0);
        assertNotNull(page);
        View tile = null;
        // Takes the first touchable view of page 0 as the tile; the loop stops after one.
        for (View v : page.getTouchables()) {
            tile = v;
            break;
        }
        assertNotNull(tile);
        int before = activity.getSupportFragmentManager().getBackStackEntryCount();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tile adds exactly one back-stack entry and shows FcstRainFragment in common_base's
        // fl_container.
        assertEquals(before + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(cn.com.cynovo.common_base.R.id.fl_container);
        assertEquals(FcstRainFragment.class, shown.getClass());
    }

    @Test
    public void hourAndTenDayChartsAreFilledFromThePointForecast() throws Exception {
        MainActivity activity = open("13800000001");
        // The hourly list is read from getTemperatureLiveData and the ten-day list from
        // getHumidityLiveData: 24 hours starting at 18 degrees, and 10 days starting with 今天.
        List<HourWeatherBean> hours = (List<HourWeatherBean>) home(activity).viewModel.getTemperatureLiveData().getValue();
        assertEquals(24, hours.size());
        assertEquals(18, (int) hours.get(0).TEMPERATURE);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hours_empty).getVisibility());
        List<WeekWeatherBean> days = (List<WeekWeatherBean>) home(activity).viewModel.getHumidityLiveData().getValue();
        assertEquals(10, days.size());
        assertEquals("今天", days.get(0).WEEK);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_days_empty).getVisibility());
        // the chart adds 级 to the server's wind force, which the server sends as a number
        List<String> drawn = new java.util.ArrayList<>();
        View chart = activity.findViewById(R.id.chart_days);
        chart.layout(0, 0, 2000, 900);
        // The Canvas subclass records each drawText string instead of drawing it, so the chart's
        // labels can be checked; the chart is laid out at 2000×900 so it has room to draw.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(2000, 900, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, android.graphics.Paint paint) { drawn.add(text); }
        });
        // The suffix must be added once: the server's 3 becomes 3级, never 3级级; the recorded list
        // is the failure message.
        assertTrue(drawn.toString(), drawn.contains("3级") && !drawn.contains("3级级"));
        // a chart measured once after its first data scrolls left within that data
        HoursPredictChart hourChart = new HoursPredictChart(activity, null);
        hourChart.setData(new java.util.ArrayList<>(hours));
        hourChart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        hourChart.layout(0, 0, 800, 900);
        hourChart.scrollByOffset(-100);
        hourChart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(800, 900, android.graphics.Bitmap.Config.ARGB_8888)));
        // After scrolling 100 px left and drawing, the offset is still -100, so the draw did not
        // pull it back; 0 is the delta of the float comparison.
        assertEquals(-100, hourChart.scrollOffset, 0);
    }

    @Test
    public void rankTabsListRainWindAndVisibilityInTheServersOrder() throws Exception {
        MainActivity activity = open("13800000001");
        TabLayout tabs = activity.findViewById(R.id.rank_live_tab_layout);
        assertTrue(topRank(activity).startsWith("中牟白沙 31.8"));
        // Each tab select is followed by an idle so the card reloads before topRank lays it out.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // the whole province (the card's default), strongest wind first
        assertEquals("开封 15.0m/s", topRank(activity));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // the lowest visibility first
        assertEquals("郑州1号站 400m", topRank(activity));
        // rows that the server ranks are put in rank order; an unranked row keeps its place
        new observer.RainRankObserver(home(activity).viewModel, 1, rain.RainPeriod.RAIN_24, "", 0).onNext(JsonParser.parseString(
                "[{STATIONCODE: A, RANKING: 2}, {STATIONCODE: B}, {STATIONCODE: C, RANKING: 1}]"));
        StringBuilder order = new StringBuilder();
        // Rows read back from getWarnData are LiveRankComparable; their station codes are joined
        // in list order.
        for (Object row : (List<?>) home(activity).viewModel.getWarnData().getValue()) order.append(((cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable) row).STATIONCODE);
        assertEquals("CBA", order.toString());
    }

    @Test
    public void rankScopeSwitchedBackBeforeAnyFixShowsTheProvince() throws Exception {
        // Set before open so the activity starts with no location fix.
        noFix = true;
        MainActivity activity = open("13800000001");
        activity.findViewById(R.id.buttonSwitch2level).performClick();
        // With no fix, the first switch is refused with this toast; the second click switches
        // back.
        assertEquals("请等待定位成功或手动选择城市", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.buttonSwitch2level).performClick();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After the second click and a 3-second settle, the card shows the province list again,
        // topped by 中牟白沙.
        assertTrue(topRank(activity).startsWith("中牟白沙 31.8"));
    }

    @Test
    public void alarmDialogListsTheUsersWarnings() throws Exception {
        MainActivity activity = open("13800000001");
        activity.findViewById(R.id.tv_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog.getLatestDialog returns the dialog the alarm row just showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("预警信号", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.contains("暴雨蓝色预警信号") && content.contains("大风蓝色预警信号"));
    }

    @Test
    public void aMenuWithoutSypmShowsNoRankCard() throws Exception {
        MainActivity activity = open("13800000001", "SYPM");
        // Without SYPM in the menu the rank card is hidden while the rain card stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.card_rank).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_rain).getVisibility());
    }

    @Test
    public void theStationLineOfAMenuWithoutSypmOpensTheStationPageAtThisHour() throws Exception {
        MainActivity activity = open("13800000001", "SYPM");
        activity.findViewById(R.id.tv_station).performClick();
        // The time travels in the bundle extra of the started intent; the regex requires minutes
        // and seconds of 00, and the time itself is the failure message.
        String time = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getString("time");
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00:00"));
    }

    @Test
    public void pullToRefreshReloadsTheCardsWithTheServersNewData() throws Exception {
        MainActivity activity = open("13800000001");
        assertTrue(topRank(activity).startsWith("中牟白沙 31.8"));
        // the server now has a new rain sum for the station
        Path data = Files.createTempDirectory("home-data");
        // Files.walk lists a directory before its contents, so each directory exists before files
        // are copied into it; try-with-resources closes the stream.
        try (var files = Files.walk(Paths.get("stubs/data"))) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Paths.get("stubs/data").relativize(from).toString());
                if (Files.isDirectory(from)) Files.createDirectories(to); else Files.copy(from, to);
            }
        }
        Path rank = data.resolve("query/ZDZ.GetTopNRainSumByCollectionCodeAndTimeRange.json");
        // Every 31.8 in the rain-sum response becomes 52.4.
        Files.write(rank, new String(Files.readAllBytes(rank), StandardCharsets.UTF_8).replace("31.8", "52.4").getBytes(StandardCharsets.UTF_8));
        WeatherServer changed = WeatherServer.start(data.toFile());
        // The activity stays open and only the property changes, so the refresh must fetch from
        // the new URL to pass.
        System.setProperty("henanmeteor.server", changed.baseUrl());
        try {
            SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
            // The refresh listener sits in the private mListener field; calling onRefresh directly
            // runs the reload without a touch gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Same station, new sum: the card was reloaded from the server, not merely redrawn.
            assertTrue(topRank(activity).startsWith("中牟白沙 52.4"));
        } finally {
            changed.stop();
            // Restores the class server's URL instead of clearing it, since later tests in this
            // class still need it.
            System.setProperty("henanmeteor.server", server.baseUrl());
        }
    }
}
