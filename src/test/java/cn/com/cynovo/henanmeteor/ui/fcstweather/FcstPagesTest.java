/*
 * Robolectric tests for the forecast image pages (rain, temperature, wind, visibility and national
 * rain), reached from home tiles in MainActivity or from ShortCutActivity, with a WeatherServer
 * started for each test. Setup rebuilds RetrofitClient's OkHttp client with an interceptor that
 * records each request's iquery parameter into queries, then signs in a province-level user; a
 * test may sign in again before opening a page. openTile taps a tile and returns the
 * BaseSingleFcstFragment it adds. expectImages and expectQueries keep running the main looper
 * until the grid or the recorded queries match. Two tests call PredictTimesObserver.latest and
 * FcstType directly, without a page.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.cynovo.common_base.ImageShowActivity;
import cn.com.cynovo.common_base.bean.ImageInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.ShortCutActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import A0.ModuleFlags;
import fcst.FcstType;
import n0.FunctionCallback;
import observer.PredictTimesObserver;
import util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherstub.WeatherServer;

/**
 * The forecast image pages on the stand-in server's sample data (stubs/data): each opened from its
 * home tile (rain also from shortcut 4), showing the images of the two latest predict times of the
 * chosen region.
 */
@RunWith(RobolectricTestRunner.class)
public class FcstPagesTest {
    /**
     * Common prefix of every expected image URL; expectImages appends a file name and ".png" to
     * it.
     */
    private static final String FILES = "http://203.0.113.10:10003/Files/Fcst/";

    private WeatherServer server;
    /**
     * OkHttp threads add to this list while the test thread reads and clears it, so every access
     * synchronizes on the list itself.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        // the app's client, recording each iquery that it sends
        new RetrofitClient();
        // newBuilder keeps the client's existing configuration and only adds the recording
        // interceptor.
        RetrofitClient.okHttpClient = RetrofitClient.okHttpClient.newBuilder().addInterceptor(chain -> {
            synchronized (queries) {
                queries.add(chain.request().url().queryParameter("iquery"));
            }
            // The request is sent on unchanged; only its iquery value is recorded.
            return chain.proceed(chain.request());
        }).build();
        // Cleared so that no Retrofit instance made before the interceptor was added is kept.
        RetrofitClient.retrofit = null;
        // The default user is at level 1 with area 410000, which is why most pages start at 全省
        // with 410000 in the image names.
        signIn(1, "410000");
    }

    @After
    public void stop() {
        // Glide's singleton is torn down so that the next test does not reuse its state.
        Glide.tearDown();
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_PROPERTY);
    }

    /** A signed-in user of the given level and area, stored as LoginVM stores it. */
    private static void signIn(int level, String adCode) {
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        user.setAreaLevel(level);
        user.setUserLevelAdCode(adCode);
        // The token expires one day after now (86,400,000 ms = 24 h), written in the app's own
        // time format.
        user.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 86_400_000L));
        MyApp.setUserInfo(user);
        String json = new json.JsonParser().toJson(user);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < json.length(); i++) stored.append("\\u").append(Integer.toHexString(json.charAt(i)));
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", stored.toString()).commit();
    }

    /** Taps the home tile of the module code and returns the page that it opens. */
    private BaseSingleFcstFragment openTile(String code) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(activity, MainFragment.class) != null);
        MainFragment main = find(activity, MainFragment.class);
        Map<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put(code, new UserMenu());
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_FCST, modules).get(0);
        // The callback is bound to the home fragment; its second argument is taken as the code
        // gives it.
        new FunctionCallback(main, 4).onFunctionClick(tile);
        waitFor(() -> find(activity, BaseSingleFcstFragment.class) != null);
        return find(activity, BaseSingleFcstFragment.class);
    }

    private static <T> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<String, ?> grid(BaseSingleFcstFragment page) {
        // Unchecked cast: the grid under binding.c is treated as a string adapter whose items are
        // image URLs.
        return (BaseQuickAdapter<String, ?>) page.binding.c.getAdapter();
    }

    /** Waits until the grid shows these images (file names under /Files/Fcst/), in this order. */
    private static void expectImages(BaseSingleFcstFragment page, String... names) throws InterruptedException {
        List<String> urls = new ArrayList<>();
        for (String name : names) urls.add(FILES + name + ".png");
        // The wait also requires the view model's loading flag to be false, so a list that is
        // still being filled does not pass early.
        waitFor(() -> urls.equals(grid(page).getData()) && !page.viewModel.getLoading().get());
    }

    private static void tapTab(BaseSingleFcstFragment page, int position) {
        BaseQuickAdapter<?, ?> tabs = (BaseQuickAdapter<?, ?>) page.binding.d.getAdapter();
        // The item listener is called directly, with the same arguments a tap on that position
        // would pass.
        tabs.getOnItemClickListener().onItemClick(tabs, page.binding.d, position);
    }

    @Test
    public void rainTileShowsTheCityThen24hThenTheProvinceAndOpensAnImage() throws Exception {
        // This replaces the setup user with a level-2 user for area 410100, so the page opens on
        // 郑州市 and asks for that area's images.
        signIn(2, "410100");
        BaseSingleFcstFragment page = openTile("YB_JS_LITE");
        assertTrue(page instanceof FcstRainFragment);
        assertEquals("降水预报", page.binding.g.getText().toString());
        assertEquals("郑州市", page.binding.f.getText().toString());
        // Two images for each of the two predict times, with the newer predict time first.
        expectImages(page, "rain03_410100_2024060120_000-003", "rain03_410100_2024060120_003-006",
                "rain03_410100_2024060108_000-003", "rain03_410100_2024060108_003-006");

        tapTab(page, 1);
        // The second tab lists one image for each predict time.
        expectImages(page, "rain24_410100_2024060120_000-024", "rain24_410100_2024060108_000-024");

        page.binding.a.performClick();
        // The test expects the click on binding.a to switch the label to 全省, after which the
        // images carry 410000.
        assertEquals("全省", page.binding.f.getText().toString());
        expectImages(page, "rain24_410000_2024060120_000-024", "rain24_410000_2024060108_000-024");

        BaseQuickAdapter<String, ?> grid = grid(page);
        grid.getOnItemClickListener().onItemClick(grid, page.binding.c, 1);
        Intent shown = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        // The viewer receives the clicked position and the full list of images, so infos.get(1) is
        // the image that was tapped.
        assertEquals(1, shown.getIntExtra("imagePos", -1));
        @SuppressWarnings("unchecked")
        List<ImageInfo> infos = (List<ImageInfo>) shown.getSerializableExtra("imageInfo");
        assertEquals(FILES + "rain24_410000_2024060108_000-024.png", infos.get(1).imagePath);
    }

    @Test
    public void shortcut4OpensTheRainForecast() throws Exception {
        // The extra value 4 selects the rain page; no second sign-in happens, so the
        // province-level user from setup applies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortCutActivity.class).putExtra("shortcut_name", 4);
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, intent).setup().get();
        waitFor(() -> find(activity, FcstRainFragment.class) != null);
        expectImages(find(activity, FcstRainFragment.class),
                "rain03_410000_2024060120_000-003", "rain03_410000_2024060120_003-006",
                "rain03_410000_2024060108_000-003", "rain03_410000_2024060108_003-006");
    }

    @Test
    public void temperatureTileShowsHighThenChange() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_QW");
        assertTrue(page instanceof FcstTempFragment);
        assertEquals("全省", page.binding.f.getText().toString());
        expectImages(page, "tmpmax_410000_2024060120_000-012", "tmpmax_410000_2024060120_012-024",
                "tmpmax_410000_2024060108_000-012", "tmpmax_410000_2024060108_012-024");
        // The third tab is tapped before the second, so each tab must load its own product
        // whatever the previous tab was.
        tapTab(page, 2);
        expectImages(page, "tmpchg_410000_2024060120_000-024", "tmpchg_410000_2024060108_000-024");
        tapTab(page, 1);
        expectImages(page, "tmpmin_410000_2024060120_000-024", "tmpmin_410000_2024060108_000-024");
    }

    @Test
    public void windTileShowsWind12() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_FL");
        assertTrue(page instanceof FcstWindFragment);
        assertEquals(View.GONE, page.binding.d.getVisibility());
        expectImages(page, "wind12_410000_2024060120_000-024", "wind12_410000_2024060108_000-024");
    }

    @Test
    public void visibilityTileShowsVis12() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_NJD");
        assertTrue(page instanceof FcstVisFragment);
        expectImages(page, "vis12_410000_2024060120_000-024", "vis12_410000_2024060108_000-024");
    }

    @Test
    public void nationalRainTileShowsRegion86() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_QGJS");
        assertTrue(page instanceof NationalRainFragment);
        // The national page hides binding.b, and its images use region 86.
        assertEquals(View.GONE, page.binding.b.getVisibility());
        expectImages(page, "qgrain24_86_2024060120_000-024", "qgrain24_86_2024060108_000-024");
    }

    @Test
    public void regionStepsThroughTheUsersMapAndStopsAtItsEnds() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_NJD");
        expectImages(page, "vis12_410000_2024060120_000-024", "vis12_410000_2024060108_000-024");
        page.binding.b.performClick();
        assertEquals("郑州市", page.binding.f.getText().toString());
        expectImages(page, "vis12_410100_2024060120_000-024", "vis12_410100_2024060108_000-024");
        page.binding.b.performClick();
        assertEquals("开封市", page.binding.f.getText().toString());
        // Two clicks on binding.a already lead back from 开封市 to 全省; the third shows that the index
        // stays at 0 instead of moving past the start.
        page.binding.a.performClick();
        page.binding.a.performClick();
        page.binding.a.performClick();
        assertEquals("全省", page.binding.f.getText().toString());
        assertEquals(0, page.getRegionIndex());
    }

    @Test
    public void latestTwoDistinctTimesNewestFirst() {
        List<JsonObject> rows = new ArrayList<>();
        // Four rows with one duplicated time, out of order. latest must return the two newest
        // distinct times, newest first, and an empty list for empty input.
        for (String t : new String[]{"2024-05-31 20:00:00", "2024-06-01 20:00:00", "2024-06-01 08:00:00", "2024-06-01 20:00:00"}) {
            JsonObject row = new JsonObject();
            row.addProperty("PREDICTIONTIME", t);
            rows.add(row);
        }
        assertEquals(List.of("2024-06-01 20:00:00", "2024-06-01 08:00:00"), PredictTimesObserver.latest(rows));
        assertEquals(List.of(), PredictTimesObserver.latest(new ArrayList<>()));
    }

    @Test
    public void queriesNameEachElementPeriodAndRegion() throws Exception {
        BaseSingleFcstFragment page = openTile("YB_QW");
        String[] subCodes = {"max", "min", "chg"};
        // The queries from opening the page are kept for tab 0. For later tabs the record is
        // cleared before the tap, so only that tab's requests count.
        for (int tab = 0; tab < 3; tab++) {
            if (tab > 0) {
                clearQueries();
                tapTab(page, tab);
            }
            String product = "String;i_hn_tmppng_app2|String;" + subCodes[tab];
            // containsAll ignores order and extra requests. Each tab needs a time-list query and
            // one data query for each predict time, for area 410000.
            expectQueries("Image.GetTimeListByTypeCodeAndCountAndAreaCode|1|" + product + "|Int32;2|Int32;-1|Int32;-1",
                    "Image.GetDataListByTypeCodeAndPreTimeAndAreaCode|3|" + product + "|DateTime;2024-06-01 20:00:00|Int32;410000",
                    "Image.GetDataListByTypeCodeAndPreTimeAndAreaCode|3|" + product + "|DateTime;2024-06-01 08:00:00|Int32;410000");
        }
        clearQueries();
        page.binding.b.performClick();
        // After the region step only the data query for the newer time with area 410100 is
        // required. Its product is still chg, from the last tab opened.
        expectQueries("Image.GetDataListByTypeCodeAndPreTimeAndAreaCode|3|String;i_hn_tmppng_app2|String;chg"
                + "|DateTime;2024-06-01 20:00:00|Int32;410100");

        String[][] products = {{"RAIN_3", "i_hn_rainpng_app2", "03"}, {"RAIN_24", "i_hn_rainpng_app2", "24"},
                {"RAIN_NATIONNAL", "i_qg_rainpng_app2", "24"}, {"WIND_12", "i_hn_windpng_app2", "12"},
                {"VIS_12", "i_hn_vispng_app2", "12"}};
        for (String[] p : products) {
            // valueOf throws IllegalArgumentException if a listed name is not an FcstType
            // constant.
            FcstType type = FcstType.valueOf(p[0]);
            assertEquals(p[1] + "|" + p[2], type.getTypeCode() + "|" + type.getSubCode());
        }
    }

    private void clearQueries() {
        synchronized (queries) {
            queries.clear();
        }
    }

    private void expectQueries(String... expected) throws InterruptedException {
        waitFor(() -> {
            synchronized (queries) {
                return queries.containsAll(List.of(expected));
            }
        });
    }
}
