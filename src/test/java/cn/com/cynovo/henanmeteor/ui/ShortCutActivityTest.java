/*
 * Robolectric tests that start ShortCutActivity with a shortcut number, sometimes after storing a
 * login through LoginVM, and check which screen it shows or where it sends the user. One local
 * WeatherServer serving stubs/data runs for the whole class, and its base URL is published in the
 * henanmeteor.server system property until the class ends. Both open overloads share one sequence:
 * store the login, build the activity, then pump the main looper. The last test also reads
 * LaunchActivity's shortcuts XML to check the declared ids, their labels and the intent of
 * fcst_rain.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Xml;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstRainFragment;
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarFragment;
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarPageOneFragment;
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM;
import util.AppUtils;
import weatherstub.WeatherServer;

/** The app shortcuts: radar lite (3) and the rain forecast (4), and none without a login; the published and declared ones. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {
    private static WeatherServer server;

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        // Publishes the server's base URL under henanmeteor.server for the code under test to
        // read; it is set before any test builds an activity.
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared after the server stops, so nothing that runs later in the same JVM reads a URL
        // for a server that is gone.
        System.clearProperty("henanmeteor.server");
    }

    private static ShortCutActivity open(int shortcut, boolean signedIn) throws InterruptedException {
        // The shortcut number travels as an int extra named shortcut_name on an explicit intent to
        // ShortCutActivity.
        return open(new Intent(RuntimeEnvironment.getApplication(), ShortCutActivity.class).putExtra("shortcut_name", shortcut), signedIn);
    }

    private static ShortCutActivity open(Intent intent, boolean signedIn) throws InterruptedException {
        // The login has to be stored before the activity is built, because setup() runs onCreate
        // and the caller then inspects what that first create produced.
        if (signedIn) {
            UserInfo info = new UserInfo();
            info.setUserId("10001");
            info.setToken("token-1");
            info.setUserLevelAdCode("410000");
            // The expiry is one hour (3,600,000 ms) after now, formatted by AppUtils, so the token
            // is still valid for the whole test.
            info.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 3_600_000L));
            // Saved through LoginVM's own saving method, so the login lands wherever the app
            // stores it.
            LoginVM.saveLoginInfo(ViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(LoginVM.class), info);
        }
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, intent).setup().get();
        // Pumps the main looper 60 times with 50 ms sleeps, about 3 s of real time. This lets
        // replies from the local server, which finish off the main thread, be posted back and
        // handled before the caller asserts.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void withoutALoginTheShortcutOpensTheApp() throws Exception {
        ShortCutActivity activity = open(3, false);
        assertTrue(activity.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void radarShortcutShowsTheFramesNewestFirst() throws Exception {
        ShortCutActivity activity = open(3, true);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof RadarFragment);
        SeekBar frames = activity.findViewById(R.id.seek_bar);
        // A max of 19 means 20 frames on the seek bar (positions 0..19). Progress equal to max
        // means the newest frame is the one selected.
        assertEquals(19, frames.getMax());
        assertEquals(frames.getMax(), frames.getProgress());
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().length() > 0);
    }

    @Test
    public void seekingShowsThePickedFrame() throws Exception {
        ShortCutActivity activity = open(3, true);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ImagesPlayControl player = null;
        // The radar's ImagesPlayControl belongs to a RadarPageOneFragment nested inside the
        // RadarFragment host, so it is found by scanning the host's child fragments.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof RadarPageOneFragment) player = ((RadarPageOneFragment) f).radarLoader;
        }
        // Setting the progress selects frame 5. Its bitmap loads asynchronously, so the loop waits
        // up to about 3 s for slot 5 of bitmaps to fill.
        player.binding.seekBar.setProgress(5);
        for (int i = 0; i < 60 && player.bitmaps.get(5) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(5, player.currentIndex);
        // The time label must show frame 5's PRODUCTTIME, and the image view must hold the very
        // same Bitmap instance cached in bitmaps, not a copy.
        assertEquals(((ImagePlay) player.imagePlays.get(5)).getPRODUCTTIME(), player.binding.tvTime.getText().toString());
        assertSame(player.bitmaps.get(5), ((BitmapDrawable) player.binding.photoView.getDrawable()).getBitmap());
    }

    @Test
    public void rainShortcutShowsTheForecastImages() throws Exception {
        ShortCutActivity activity = open(4, true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof FcstRainFragment);
        RecyclerView images = activity.findViewById(R.id.rv_fcst_images);
        assertTrue(images.getAdapter().getItemCount() > 0);
    }

    @Test
    public void homePublishesTheRadarAndTheLauncherDeclaresTheOtherThree() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        open(0, true); // a stored login, no screen
        // MainActivity is built after the login is stored. Once it is set up, the dynamic
        // shortcuts must be exactly radar_lite.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> published = new ArrayList<>();
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(app)) published.add(s.getId());
        assertEquals(List.of("radar_lite"), published);

        // The static shortcuts come from the XML resource named by LaunchActivity's
        // android.app.shortcuts meta-data, so the activity info is fetched with GET_META_DATA.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(new ComponentName(app, LaunchActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        String ns = "http://schemas.android.com/apk/res/android";
        Map<String, String> declared = new LinkedHashMap<>();
        Intent fcstRain = null;
        // Walks the pull events and keeps the id of the latest shortcut tag, so that a nested
        // intent tag can be tied to it. Only fcst_rain's intent is parsed. Labels are resource
        // ids, resolved to text with getString.
        for (String id = null; xml.next() != XmlPullParser.END_DOCUMENT; ) {
            if (xml.getEventType() != XmlPullParser.START_TAG) continue;
            if (xml.getName().equals("shortcut")) {
                id = xml.getAttributeValue(ns, "shortcutId");
                declared.put(id, app.getString(xml.getAttributeResourceValue(ns, "shortcutShortLabel", 0)));
            } else if (xml.getName().equals("intent") && id.equals("fcst_rain")) {
                fcstRain = Intent.parseIntent(app.getResources(), xml, Xml.asAttributeSet(xml));
            }
        }
        // Map.equals ignores order, so this checks the three ids and their labels, not their order
        // in the file.
        assertEquals(Map.of("warn_info", "预警信号", "live_rain_lite", "实况列表", "fcst_rain", "降水预报"), declared);
        assertEquals(ShortCutActivity.class.getName(), fcstRain.getComponent().getClassName());
        // The declared intent, delivered with a login, must itself bring up FcstRainFragment in
        // the container.
        assertTrue(open(fcstRain, true).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof FcstRainFragment);
    }
}
