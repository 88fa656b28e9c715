/*
 * Drives the city weather screen under Robolectric against a local WeatherServer that serves the
 * files in stubs/data. One server is shared by the whole class. Before each test its URL goes into
 * the henanmeteor.server property, and the cached HTTP client, Retrofit and repository statics are
 * nulled so no test starts with objects left by another. openFromTile signs in a sample account
 * that has the YB_CSTQ entry, grants location, injects a fixed Jinshui fix and fires the module
 * tile from the home fragment. The first test then checks the ten-day list, the city search and
 * back handling; the second calls NationalWeatherVM.toDays directly on hand-built rows.
 */
package cn.com.cynovo.henanmeteor.ui.nationalweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import A0.ModuleFlags;
import S2.ApiService;
import cn.com.cynovo.common_base.bean.WeekWeatherBean;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;
import cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import n0.FunctionCallback;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherstub.WeatherServer;

/** 城市天气 from its home tile (YB_CSTQ): the current place's 10 days, then a searched city's. */
@RunWith(RobolectricTestRunner.class)
public class NationalWeatherFragmentTest {
    /**
     * Started once in startServer and stopped once in stopServer, so no test may stop it itself.
     */
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Undoes the global state the class set, the server property and the injected location
        // fix, so later test classes do not inherit them.
        System.clearProperty("henanmeteor.server");
        LocationClient.testLocation = null;
    }

    @Before
    public void pointAtServer() {
        System.setProperty("henanmeteor.server", server.baseUrl());
        // These are cleared after the property is set, so whatever is built next starts from null
        // rather than from an earlier test's objects.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
    }

    /**
     * Each round runs the main looper's queued tasks and then sleeps 50 ms of real time, so
     * results from background threads can be posted back. idle(20) is about one second of sleep
     * plus the queued work.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Polls up to 100 rounds of idle(1), roughly five seconds, and stops as soon as the condition
     * holds. The final assert checks it once more, so the test fails if the condition never became
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle(1);
        assertTrue(done.getAsBoolean());
    }

    /** The sample pro account with the 城市天气 module, located in Zhengzhou's Jinshui district. */
    private static NationalWeatherFragment openFromTile() throws Exception {
        // Reads the first account in accounts.json as a UserInfo and appends a YB_CSTQ menu entry,
        // so the home screen offers the module. ApiService.saveUserInfo runs before the activity
        // is built.
        JsonObject accounts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        UserInfo user = new Gson().fromJson(accounts.getAsJsonArray("accounts").get(0), UserInfo.class);
        ArrayList<UserMenu> menu = new ArrayList<>(user.getUserMenu());
        menu.add(new UserMenu("YB_CSTQ", 0, 1));
        user.setUserMenu(menu);
        ApiService.saveUserInfo(user);
        // Both location permissions are granted up front so the location request is not held back.
        // The title asserted later, 郑州市金水区, matches the city and district set on this fix.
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
        LocationClient.testLocation = fix;
        // setup() takes the activity through create, start and resume. idle(20) then gives the
        // home fragment time to appear before the fragment list is searched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        MainFragment home = null;
        // If more than one MainFragment is present, the last one in the manager's list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        assertNotNull(home);
        // A one-entry module map with the same YB_CSTQ code makes get(0) that module's tile. The
        // name check guards against getting a different tile.
        LinkedHashMap<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put("YB_CSTQ", new UserMenu("YB_CSTQ", 0, 1));
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_FCST, modules).get(0);
        assertEquals("城市天气", tile.getName());
        // Fires the tile's click handler with the home fragment as host. idle(2) lets the fragment
        // transaction run before the manager is searched again.
        new FunctionCallback(home, 4).onFunctionClick(tile);
        idle(2);
        NationalWeatherFragment city = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NationalWeatherFragment) city = (NationalWeatherFragment) f;
        }
        assertNotNull(city);
        return city;
    }

    /**
     * Gives the list a fixed 1080x4000 px size and lays it out, so the rows have views for
     * findViewByPosition to return.
     */
    private static RecyclerView laidOut(NationalWeatherFragment city) {
        RecyclerView rows = city.binding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    /**
     * Returns the text of a TextView in the row at the given adapter position. It throws
     * NullPointerException if that row has no laid-out view, so call laidOut first.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    /**
     * Collects the DATE of each day in adapter order, so two cities' lists can be compared for
     * order.
     */
    private static List<String> dates(NationalWeatherFragment city) {
        List<String> out = new ArrayList<>();
        for (WeekWeatherBean day : city.getAdapter().getData()) out.add(day.DATE);
        return out;
    }

    @Test
    public void tileShowsTheCurrentPlacesTenDaysAndTheSearchShowsAnotherCitys() throws Exception {
        NationalWeatherFragment city = openFromTile();
        assertEquals("城市天气", city.binding.titleBinding.tvTitle.getText().toString());
        // Waits for exactly ten days before reading the title and the rows.
        waitFor(() -> city.getAdapter().getData().size() == 10);
        assertEquals("郑州市金水区", city.binding.titleText.getText().toString());
        RecyclerView rows = laidOut(city);
        assertEquals("今天", text(rows, 0, R.id.tv_week));
        assertEquals("晴转多云", text(rows, 0, R.id.tv_weather_desc));
        assertEquals("10-18℃", text(rows, 0, R.id.tv_temperature));
        View first = rows.getLayoutManager().findViewByPosition(0);
        // Day 0's description joins two weathers (晴转多云), so the second icon is visible too.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_weather_later).getVisibility());
        // one weather all day: one description, the second icon gone
        assertEquals("多云", text(rows, 1, R.id.tv_weather_desc));
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_weather_later).getVisibility());
        // Kept so Luoyang's dates can be compared with them after the search.
        List<String> here = dates(city);

        // The place name opens the search; typing offers the places found, picking one shows its days.
        city.binding.titleText.performClick();
        assertTrue(city.binding.searchView.isSearchOpen());
        // Typing starts the lookup. Suggestions arrive asynchronously, so waitFor polls the
        // suggestion adapter's count.
        city.binding.searchView.searchText.setText("洛阳");
        waitFor(() -> city.binding.searchView.suggestionList.getAdapter().getCount() > 0);
        assertEquals("洛阳市", city.binding.searchView.suggestionList.getAdapter().getItem(0));
        // Picking the first suggestion closes the search box and puts the picked place in the
        // title.
        city.binding.searchView.suggestionList.performItemClick(null, 0, 0);
        idle(1);
        assertEquals(false, city.binding.searchView.isSearchOpen());
        assertEquals("洛阳市", city.binding.titleText.getText().toString());
        // Luoyang's first day begins with 阴 and Zhengzhou's with 晴. Waiting on 阴 therefore waits
        // for the new city's data, not just for any ten days.
        waitFor(() -> "阴".equals(city.getAdapter().getData().get(0).WEATHERDESC_BEGIN));
        // The server lists Luoyang's days out of order; the screen shows them by date.
        assertEquals(here, dates(city));
        rows = laidOut(city);
        assertEquals("今天", text(rows, 0, R.id.tv_week));
        assertEquals("阴转小雨", text(rows, 0, R.id.tv_weather_desc));
        assertEquals("12-20℃", text(rows, 0, R.id.tv_temperature));

        // Back closes the open search box first and keeps the page.
        city.binding.titleText.performClick();
        // While the search is open, consumeBackPressed closes it and returns true. The second call
        // returns false because nothing is left to close, which leaves back to the host.
        assertTrue(city.consumeBackPressed());
        assertEquals(false, city.binding.searchView.isSearchOpen());
        assertEquals(false, city.consumeBackPressed());
    }

    @Test
    public void daysAreSortedByTimeWithWeekdaysDatesAndIcons() {
        // The rows are given in the order 3 May, 1 May, 2 May; toDays must return them as 1, 2, 3
        // May.
        List<JsonElement> rows = new ArrayList<>();
        rows.add(JsonParser.parseString("{\"PREDICTIONTIME\":\"2024-05-03 08:00:00\",\"WEATHERDESC_BEGIN\":\"小雨\",\"WEATHERCODE_BEGIN\":7,\"WEATHERCODE_LATER\":7}"));
        rows.add(JsonParser.parseString("{\"PREDICTIONTIME\":\"2024-05-01 08:00:00\",\"WEATHERDESC_BEGIN\":\"晴\",\"WEATHERCODE_BEGIN\":0,\"WEATHERCODE_LATER\":1}"));
        rows.add(JsonParser.parseString("{\"PREDICTIONTIME\":\"2024-05-02 08:00:00\",\"WEATHERDESC_BEGIN\":\"雪\",\"WEATHERCODE_BEGIN\":14}"));
        List<WeekWeatherBean> days = NationalWeatherVM.toDays(rows);
        assertEquals(3, days.size());
        assertEquals("05/01", days.get(0).DATE);
        // The earliest day after sorting is labelled 今天 instead of its weekday. 2024-05-02 was a
        // Thursday, hence 周四.
        assertEquals("今天", days.get(0).WEEK);
        assertEquals("周四", days.get(1).WEEK);
        assertEquals("05/03", days.get(2).DATE);
        // The codes map to icons as follows: 0 is sunny, 1 is cloudy, 14 is snow and 7 is rain.
        assertEquals(R.drawable.weather_sunny, days.get(0).WEATHER_RES_ID_BEGIN);
        assertEquals(R.drawable.weather_cloudy, days.get(0).WEATHER_RES_ID_LATER);
        assertEquals(R.drawable.weather_snow, days.get(1).WEATHER_RES_ID_BEGIN);
        // The 2 May row has no WEATHERCODE_LATER, so its second icon resource id stays 0.
        assertEquals(0, days.get(1).WEATHER_RES_ID_LATER);
        assertEquals(R.drawable.weather_rain, days.get(2).WEATHER_RES_ID_BEGIN);
    }
}
