/*
 * Robolectric test that signs in the first sample account from stubs/data/accounts.json with the
 * SK_QHTJ module added, fixes the device position through LocationClient.testLocation, launches
 * MainActivity and taps the module tile to reach ExtremeFragment. One WeatherServer serves the
 * whole class. Before each test its base URL goes into the henanmeteor.server property, and the
 * cached Retrofit client, OkHttp client and MainRepository singleton are cleared. The test then
 * polls the fragment's station LiveData and the day page's RecyclerView. It checks the rows of the
 * nearest station, then the station chosen after a place comes back from LocationsFragment, and
 * again after a result is passed straight to onActivityResult.
 */
package cn.com.cynovo.henanmeteor.ui.extreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import A0.ModuleFlags;
import S2.ApiService;
import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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

/**
 * 气候统计 (ExtremeFragment) opened from its home tile (SK_QHTJ) over MainActivity, on the sample data:
 * the nearest station's extremes with rank and record badge, and the station of a newly picked place.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtremeFragmentTest {
    /**
     * Static because it is started and stopped by the static class-level hooks and shared by every
     * test in the class.
     */
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() {
        // The path is relative to the working directory, the same folder the helper later reads
        // accounts.json from.
        server = WeatherServer.start(new File("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Both statics are reset here so that later test classes running in the same JVM do not
        // inherit the server address or the fixed position.
        System.clearProperty("henanmeteor.server");
        LocationClient.testLocation = null;
    }

    @Before
    public void pointAtServer() {
        System.setProperty("henanmeteor.server", server.baseUrl());
        // All three are nulled together, since any of them may hold something built from an
        // earlier server address.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
    }

    /** Signs in as the sample pro account with the 气候统计 module, located in Zhengzhou, and taps the tile. */
    private static ExtremeFragment openFromTile() throws Exception {
        JsonObject accounts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        UserInfo user = new Gson().fromJson(accounts.getAsJsonArray("accounts").get(0), UserInfo.class);
        // The menu is copied into a new list before the SK_QHTJ entry is appended, so the add does
        // not depend on the list type that getUserMenu returns.
        ArrayList<UserMenu> menu = new ArrayList<>(user.getUserMenu());
        menu.add(new UserMenu("SK_QHTJ", 0, 1));
        user.setUserMenu(menu);
        ApiService.saveUserInfo(user);
        // Both location permissions are granted before the activity is built, so the first start
        // can ask for a position.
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
        // The fix is read from this static field, and stopServer clears it again; the coordinates
        // put the user in Zhengzhou.
        LocationClient.testLocation = fix;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds give at least one second of real time (20 × 50 ms), during which server
        // responses can be posted to the main looper.
        idle(20);

        MainFragment home = null;
        // If several MainFragment instances were attached, the last one in the list is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        assertNotNull(home);
        LinkedHashMap<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put("SK_QHTJ", new UserMenu("SK_QHTJ", 0, 1));
        // Only the first item returned for a one-entry map is used; the next assertion confirms
        // that it is the expected tile.
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_LIVE, modules).get(0);
        assertEquals("气候统计", tile.getName());
        new FunctionCallback(home, 1).onFunctionClick(tile);
        idle(1);
        // The fragment is looked up by the module code, which serves as its tag.
        ExtremeFragment extreme = (ExtremeFragment) activity.getSupportFragmentManager().findFragmentByTag("SK_QHTJ");
        assertNotNull(extreme);
        return extreme;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round first runs everything queued on the main looper, then sleeps so that
            // background work such as HTTP calls can post its results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are at most 100 rounds, about five seconds of sleep. The final assertion fails the
        // test if the condition is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle(1);
        assertTrue(done.getAsBoolean());
    }

    /** The shown period page's rows, laid out. */
    private static RecyclerView dayRows(ExtremeFragment extreme) {
        // Only the child page whose period is DAY is used; orElseThrow throws
        // NoSuchElementException if that page is not attached yet, which stops a waitFor lambda
        // with that exception.
        ExtremeTodayFragment day = (ExtremeTodayFragment) extreme.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExtremeTodayFragment && ((ExtremeTodayFragment) f).period == enums.PeriodType.DAY)
                .findFirst().orElseThrow();
        RecyclerView rows = day.binding.recyclerView;
        // The list gets an explicit 1080×2400 measure and layout pass, so that its rows exist and
        // findViewByPosition can return them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        return rows;
    }

    private static String text(RecyclerView rows, int row, int id) {
        // If the row has not been laid out, findViewByPosition returns null and this throws
        // NullPointerException.
        return ((TextView) rows.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    private static String stationCode(ExtremeFragment extreme) {
        Object station = extreme.viewModel.getStationLiveData().getValue();
        // Gives null for any value that is not a StationInfo, including before the first station
        // arrives.
        return station instanceof StationInfo ? ((StationInfo) station).STATIONCODE : null;
    }

    @Test
    public void tileShowsTheNearestStationsRecordBreakingRainAndThePickedCountysStation() throws Exception {
        ExtremeFragment extreme = openFromTile();
        assertEquals("气候统计", extreme.binding.titleBar.tvTitle.getText().toString());
        assertEquals(4, extreme.getPagerAdapter().getCount());
        // For the Zhengzhou fix the nearest station in the sample data has code 57083.
        waitFor(() -> "57083".equals(stationCode(extreme)));

        waitFor(() -> dayRows(extreme).getAdapter().getItemCount() == 4);
        RecyclerView rows = dayRows(extreme);
        // Rain beats its record: value, record, rank 1, the badge and the record colour.
        assertEquals("今日累计降水", text(rows, 0, R.id.tv_content));
        assertEquals("186.5mm", text(rows, 0, R.id.tv_extreme_value));
        assertEquals("152.3mm", text(rows, 0, R.id.tv_history_extreme_value));
        assertEquals("1975-08-07", text(rows, 0, R.id.tv_extreme_value_time));
        assertEquals("排名 1", text(rows, 0, R.id.tv_rank));
        View row0 = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row0.findViewById(R.id.iv_break).getVisibility());
        assertEquals(Color.parseColor("#E53935"), ((TextView) row0.findViewById(R.id.tv_extreme_value)).getCurrentTextColor());
        // Max temperature does not: no badge, the plain colour.
        assertEquals("实时最高温", text(rows, 1, R.id.tv_content));
        assertEquals("排名 25", text(rows, 1, R.id.tv_rank));
        View row1 = rows.getLayoutManager().findViewByPosition(1);
        assertEquals(View.INVISIBLE, row1.findViewById(R.id.iv_break).getVisibility());
        assertEquals(Color.parseColor("#333333"), ((TextView) row1.findViewById(R.id.tv_extreme_value)).getCurrentTextColor());

        // The place label opens the picker for this screen; a county in Kaifeng is picked.
        extreme.binding.tvLocation.performClick();
        idle(2);
        // The picker is added to the same manager as ExtremeFragment under the tag "location",
        // with ExtremeFragment as its target, so the picked place is returned to this screen.
        LocationsFragment picker = (LocationsFragment) extreme.getParentFragmentManager().findFragmentByTag("location");
        assertNotNull(picker);
        assertEquals(extreme, picker.getTargetFragment());
        LocationPrev kaifeng = new LocationPrev();
        kaifeng.setProvince("河南省");
        kaifeng.setCity("开封市");
        kaifeng.setDistrict("龙亭区");
        kaifeng.setPoiName("龙亭公园");
        kaifeng.setLongitude(114.35);
        kaifeng.setLatitude(34.80);
        picker.setResultAndFinish(kaifeng, false);
        idle(2);
        // The label joins the district and the POI name with a single space.
        assertEquals("龙亭区 龙亭公园", extreme.binding.tvLocation.getText().toString());
        // After the Kaifeng pick the station changes to 57091, and the day rows reload with that
        // station's values (rain 12.0mm, rank 15).
        waitFor(() -> "57091".equals(stationCode(extreme)));
        waitFor(() -> dayRows(extreme).getAdapter().getItemCount() == 4
                && "12.0mm".equals(text(dayRows(extreme), 0, R.id.tv_extreme_value)));
        assertEquals("排名 15", text(dayRows(extreme), 0, R.id.tv_rank));

        // A place outside the province takes the nearest station of the national county list.
        LocationPrev beijing = new LocationPrev();
        beijing.setProvince("北京市");
        beijing.setDistrict("朝阳区");
        beijing.setPoiName("国贸");
        beijing.setLongitude(116.46);
        beijing.setLatitude(39.91);
        // The result is handed to the fragment directly: request and result codes are both 100,
        // and the Intent carries the bundle built below under the "location" extra.
        extreme.onActivityResult(100, 100, new android.content.Intent().putExtra("location", bundle(beijing)));
        waitFor(() -> "54511".equals(stationCode(extreme)));
    }

    private static android.os.Bundle bundle(LocationPrev place) {
        android.os.Bundle b = new android.os.Bundle();
        // The place is stored under "selectedLocationInfo", the key this test expects the fragment
        // to read from the "location" bundle.
        b.putParcelable("selectedLocationInfo", place);
        return b;
    }
}
