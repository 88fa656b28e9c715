/*
 * Opens the /live/map route inside ContainerActivity under Robolectric and checks the URL the
 * WebView loads and the JavaScript bridge it registers. open() passes fragment_path and the
 * argument bundle as extras, sets up the activity and idles the main looper so the fragment is
 * attached before fragmentRef is read. query() rebuilds the expected tail of the URL from
 * MapFragment's start time and the user's token, level and area code.
 */
package cn.com.cynovo.liveweather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import bridge.JsBridge;
import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.bean.UserCommon;
import user.UserHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 map at /live/map in the fragment host (fragment_path): the URL with the user's query, and the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * Used both as an argument value and as the expected prefix of the loaded URL.
     */
    private static final String PAGE = "http://203.0.113.10:50001/app/gis.html";

    private static ContainerActivity open(Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_path", "/live/map")
                .putExtra("bundle", arguments);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling runs the fragment transaction and the WebView load that the activity's setup
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String query(UserCommon user, String element) {
        // Reads the same companion start time the fragment put into the URL, so the expected tail
        // matches exactly.
        return "&requestTimeMillis=" + MapFragment.Companion.getStartTimeMillis() + "&element=" + element
                + "&userToken=" + user.getToken() + "&userLevel=" + user.getLevel() + "&userAdCode=" + user.getLevelAdCode();
    }

    @Test
    public void routeLoadsTheMapWithTheUsersQueryAndTheBridgeOpensStationsAndCloses() {
        UserCommon user = new UserCommon("tok-410100", 2, "410100", "410100");
        Bundle arguments = new Bundle();
        arguments.putString("urlStr", PAGE);
        arguments.putString("eleStr", "RAIN");
        arguments.putString("typeStr", "type_live");
        arguments.putSerializable("userCommon", user);
        ContainerActivity activity = open(arguments);
        MapFragment map = (MapFragment) activity.fragmentRef.get();

        String url = shadowOf(map.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?notchHeight="));
        // notchHeight takes digits and dots and timeStamp only digits; both come before the user
        // query.
        assertTrue(url, url.matches(".*\\?notchHeight=[0-9.]+&timeStamp=\\d+&.*"));
        assertTrue(url, url.endsWith(query(user, "RAIN")));
        // Loading the map also stores the passed user in UserHolder.
        assertEquals(user, UserHolder.userCommon);

        // The bridge is registered under the name AppInteraction, the name the H5 page calls.
        JsBridge bridge = (JsBridge) shadowOf(map.binding.webView).getJavascriptInterface("AppInteraction");
        // openStation starts a new ContainerActivity on /live/station and passes the code, name,
        // element and coordinates in its bundle.
        bridge.openStation("57083", "郑州", 113.65, 34.72, "TEMP");
        Intent station = shadowOf(activity).getNextStartedActivity();
        assertEquals("/live/station", station.getStringExtra("fragment_path"));
        Bundle stationArgs = station.getBundleExtra("bundle");
        assertEquals("57083", stationArgs.getString("stationCode"));
        assertEquals("郑州", stationArgs.getString("stationName"));
        assertEquals("TEMP", stationArgs.getString("weatherElementStr"));
        assertEquals(113.65, stationArgs.getDouble("longitude"), 1e-9);

        // closePage finishes the hosting activity.
        bridge.closePage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlParamArgumentsOverrideTheInjectedOnes() {
        UserCommon user = new UserCommon("tok-1", 1, "410000", "");
        Bundle arguments = new Bundle();
        arguments.putString("urlStr", "http://203.0.113.10:50001/app/other.html");
        // url_param, ele_param and user_common_param take precedence over urlStr and the other
        // keys, as the URL's prefix and tail show.
        arguments.putString("url_param", PAGE);
        arguments.putString("ele_param", "WIND");
        arguments.putSerializable("user_common_param", user);
        MapFragment map = (MapFragment) open(arguments).fragmentRef.get();

        String url = shadowOf(map.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?"));
        assertTrue(url, url.endsWith(query(user, "WIND")));
    }
}
