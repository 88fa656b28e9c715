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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import A0.ModuleFlags;
import S2.ApiService;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstRainFragment;
import weatherstub.WeatherServer;

/** The home page through MainActivity, for the two sample accounts, on the weather server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
        LocationClient.testLocation = null;
    }

    /** Signs in as the sample account (its user record as the server keeps it), with a location fix in Zhengzhou. */
    private static MainActivity open(String phone) throws Exception {
        // the flags live as long as the process; each test starts as a fresh start of the app
        ModuleFlags flags = ModuleFlags.INSTANCE;
        flags.setSyfwcl(false); flags.setMkpz(false); flags.setPfzl(false); flags.setSksb(false);
        flags.setSydl(false); flags.setSypm(false); flags.setSysr(false); flags.setSysx(false);
        flags.setTsgn(false); flags.setTssz(false); flags.setYhtj(false); flags.setZqsb(false);
        JsonObject accounts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (var account : accounts.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                ApiService.saveUserInfo(new Gson().fromJson(account, UserInfo.class));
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
        LocationClient.testLocation = fix;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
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
        // the location is in Zhengzhou, so the rank lists its city's stations, most rain first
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
        RecyclerView pages = (RecyclerView) tiles.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 600);
        ViewGroup page = (ViewGroup) pages.getLayoutManager().findViewByPosition(0);
        assertNotNull(page);
        View tile = null;
        for (View v : page.getTouchables()) {
            tile = v;
            break;
        }
        assertNotNull(tile);
        int before = activity.getSupportFragmentManager().getBackStackEntryCount();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(cn.com.cynovo.common_base.R.id.fl_container);
        assertEquals(FcstRainFragment.class, shown.getClass());
    }
}
