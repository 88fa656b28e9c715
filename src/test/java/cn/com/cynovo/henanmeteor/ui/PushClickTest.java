/*
 * Checks what follows a tap on a push notification. click hands SystemPushActivity a JSON message
 * in its "body" extra, and the test then inspects the next intent it started and whether it is
 * finishing. With after_open set to go_activity it must start the named class and copy the "extra"
 * map into the intent. With go_app it must start LaunchActivity, and in both cases it finishes
 * itself. The third test starts PushLiveActivity against a WeatherServer and checks which fragment
 * fills fl_container.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherstub.WeatherServer;

/**
 * A push click: the vendor channel's SystemPushActivity opens the screen the message names (or
 * the app's start), and the live-rain push's PushLiveActivity shows the live page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aVendorPushClickOpensTheScreenItNames() {
        // "activity" names the target by its fully qualified class name, and the "extra" entry
        // station must arrive as a string extra.
        SystemPushActivity activity = click("{\"msg_id\": \"m1\", \"body\": {\"title\": \"雨情\", \"after_open\": \"go_activity\","
                + " \"activity\": \"" + PushLiveActivity.class.getName() + "\"}, \"extra\": {\"station\": \"57083\"}}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("57083", next.getStringExtra("station"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushThatNamesNoScreenOpensTheAppFromItsStart() {
        // The message names no activity, so the app is opened from LaunchActivity.
        SystemPushActivity activity = click("{\"msg_id\": \"m2\", \"body\": {\"title\": \"暴雨预警\", \"after_open\": \"go_app\"}}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLiveRainPushShowsTheLivePage() throws IOException {
        // Serves an empty folder from the rule, which is deleted after the test.
        WeatherServer server = WeatherServer.start(tmp.newFolder("data"));
        // The base URL uses the loopback host and the port the server picked.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        try {
            PushLiveActivity activity = Robolectric.buildActivity(PushLiveActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            assertTrue(shown instanceof LiveWeatherFragment);
            // The live page must open on the rain element.
            assertEquals("RAIN", shown.getArguments().getString("latestElementFlagStr"));
        } finally {
            server.stop();
        }
    }

    /**
     * setup() runs create, start and resume, so the message has been handled by the time the
     * activity is returned.
     */
    private static SystemPushActivity click(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemPushActivity.class).putExtra("body", message);
        return Robolectric.buildActivity(SystemPushActivity.class, intent).setup().get();
    }
}
