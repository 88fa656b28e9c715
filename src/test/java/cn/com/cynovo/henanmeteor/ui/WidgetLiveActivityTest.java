/*
 * Creates a rain-rank home-screen widget under Robolectric and recovers the activity PendingIntent
 * it registered for row taps. That intent is replayed into WidgetLiveActivity with a RAIN flag.
 * The activity must then host a LiveWeatherFragment in R.id.main that reports the same flag. A
 * fresh WeatherServer is started and stopped around each test, and its URL is set in
 * henanmeteor.server while the test runs.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.desktopwidget.WidgetLiveRankProvider;
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment;
import weatherstub.WeatherServer;

/** A tap on a row of the rain-rank widget opens the live list (/live/lite_main) on 降水. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLiveActivityTest {
    private WeatherServer server;

    @Before
    public void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    @Test
    public void rowTapOpensTheLiveListOnRain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Creating the widget runs the provider's update. The loop then gives its loading about
        // one second (40 rounds of 25 ms) to finish.
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetLiveRankProvider.class, R.layout.widget_live_rank);
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        // FLAG_NO_CREATE only looks up an existing PendingIntent. The request code id and an
        // intent aimed at WidgetLiveActivity must match those the provider used, or no
        // PendingIntent is found.
        PendingIntent rowTap = PendingIntent.getActivity(context, id, new Intent(context, WidgetLiveActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // A copy of the saved intent is made, and latestElementFlagStr is added to it; RAIN is the
        // flag the fragment should end up with.
        Intent tap = new Intent(shadowOf(rowTap).getSavedIntent()).putExtra("latestElementFlagStr", "RAIN");

        WidgetLiveActivity activity = Robolectric.buildActivity(WidgetLiveActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(shown instanceof LiveWeatherFragment);
        // getLatestElementFlag must return the flag string passed in the intent.
        assertEquals("RAIN", ((LiveWeatherFragment) shown).getLatestElementFlag());
    }
}
