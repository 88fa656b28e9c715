/*
 * Opens MapFragment from the SK_GIS home tile inside MainActivity and checks the URL its WebView
 * loads and the JsBridge it registers as AppInteraction. One WeatherServer serves stubs/data for
 * the whole class, and the network singletons are cleared so they are rebuilt against it. The test
 * saves the second account from accounts.json with a token, grants location permissions and lets
 * the home page settle. It then builds the tile with ModuleFlags and clicks it through
 * FunctionCallback. Finally, the bridge's openStation must start the station page, and closePage
 * must remove the map and show the home page again while the activity stays open.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import A0.ModuleFlags;
import S2.ApiService;
import bridge.JsBridge;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import n0.FunctionCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherstub.WeatherServer;

/** GIS监测 (the H5 map) from its home tile SK_GIS over MainActivity: the URL with the user's query, and the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        // Base URL for the app's HTTP client under this key; stopServer clears it again after the
        // class.
        System.setProperty("henanmeteor.server", server.baseUrl());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    /**
     * Each round flushes the main looper, then sleeps 50 ms of real time so that background
     * requests can post their results.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void tileLoadsTheMapWithTheUsersQueryAndTheBridgeOpensStationsAndCloses() throws Exception {
        // the Zhengzhou decision account (areaLevel 2, 410100), signed in with a token
        JsonObject accounts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Takes entry 1 of the accounts array and adds a token, which the URL check below expects.
        UserInfo user = new Gson().fromJson(accounts.getAsJsonArray("accounts").get(1), UserInfo.class);
        user.setToken("tok-10002");
        ApiService.saveUserInfo(user);
        // Granted before the activity starts, so its location permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        MainFragment home = null;
        // Keeps the last MainFragment found among the top-level fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        assertNotNull(home);
        LinkedHashMap<String, UserMenu> modules = new LinkedHashMap<>();
        // With SK_GIS as the only module, the first tile selectModules returns is the GIS tile.
        modules.put("SK_GIS", new UserMenu("SK_GIS", 0, 1));
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_LIVE, modules).get(0);
        assertEquals("GIS监测", tile.getName());
        // Clicks the tile as the home page does; the map is then looked up by the tag SK_GIS.
        new FunctionCallback(home, 1).onFunctionClick(tile);
        idle(1);
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag("SK_GIS");
        assertNotNull(map);

        String url = shadowOf(map.binding.webView).getLastLoadedUrl();
        // Fixed host and path, a decimal notchHeight, a numeric timeStamp, then any further
        // parameters.
        assertTrue(url, url.matches("http://203\\.0\\.113\\.10:50001/app/gis\\.html\\?notchHeight=[0-9.]+&timeStamp=\\d+&.*"));
        // The query ends with the live module's start time, an empty element, and the saved
        // account's token, level 2 and area code 410100.
        assertTrue(url, url.endsWith("&requestTimeMillis=" + cn.com.cynovo.liveweather.ui.MapFragment.Companion.getStartTimeMillis()
                + "&element=&userToken=tok-10002&userLevel=2&userAdCode=410100"));

        JsBridge bridge = (JsBridge) shadowOf(map.binding.webView).getJavascriptInterface("AppInteraction");
        // Station 57083 must start the /live/station page with that code in its bundle.
        bridge.openStation("57083", "郑州", 113.65, 34.72, "RAIN");
        Intent station = shadowOf(activity).getNextStartedActivity();
        assertEquals("/live/station", station.getStringExtra("fragment_path"));
        assertEquals("57083", station.getBundleExtra("bundle").getString("stationCode"));

        bridge.closePage();
        idle(1);
        // After closePage, the map is gone by its tag, the home page is not hidden and the
        // activity stays open.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SK_GIS"));
        assertFalse(home.isHidden());
        assertFalse(activity.isFinishing());
    }
}
