/*
 * Drives the home-screen widgets through Robolectric's widget host against a local WeatherServer
 * that serves the files under stubs/data. Each test first adds the rank widget via its configure
 * activity and a county search. It then polls the rendered widget views and the rows the list
 * service would serve until they show the expected text. The tests share static widget state, the
 * database singleton and a system property holding the server URL, all reset in setUp and
 * tearDown. The last test calls the ranking and warning-count rules directly.
 */
package cn.com.cynovo.henanmeteor.desktopwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.db.AppDatabase;
import cn.com.cynovo.henanmeteor.receiver.WidgetService;
import cn.com.cynovo.henanmeteor.ui.WidgetLiveActivity;
import cn.com.cynovo.henanmeteor.ui.WidgetLocChoseActivity;
import cn.com.cynovo.henanmeteor.ui.WidgetLocationsFragment;
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable;
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;
import widget.LiveRankWidgetState;
import widget.MainWidgetState;
import weatherstub.WeatherServer;

/**
 * The home-screen widgets as the launcher runs them (Robolectric's AppWidgetManager is the host):
 * configured with a county, the rank widget lists that county's rain stations; the switch-area
 * broadcast shows the province; WidgetService's alarm refresh picks up changed data; the summary
 * widget shows the place, its live weather text and its warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Replaced when a test restarts the server with changed data.
     */
    private WeatherServer server;
    private Context context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // Started before the context is read so the server property is already set.
        start(new File("stubs/data"));
        // Clears the cached database so each test builds a new one.
        AppDatabase.instance = null;
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // LiveRankWidgetState is static; its rows and switch flag would otherwise carry over
        // between tests.
        LiveRankWidgetState.getInstance().setRows(java.util.Collections.emptyList());
        LiveRankWidgetState.setSwitchingArea(false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    private void start(File data) {
        server = WeatherServer.start(data);
        // The app reads its server address from this property.
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idling the main looper and sleeping 25 ms, about five seconds,
        // letting background network work finish. The assertion after the loop fails if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private void await(int id, BooleanSupplier done) throws InterruptedException {
        try {
            await(done);
        } catch (AssertionError e) {
            // On timeout, replaces the bare assertion with what the widget showed: its title, its
            // time and its rows.
            throw new AssertionError(text(id, R.id.widget_rank_title) + " / " + text(id, R.id.widget_rank_time) + " / " + java.util.Arrays.toString(listed(id)));
        }
    }

    private String text(int widgetId, int viewId) {
        // getViewFor returns the view the host built from the widget's latest RemoteViews.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /** The rows the widget's list shows, as its RemoteViewsService serves them. */
    private String[] listed(int widgetId) {
        // A new service and factory are built on each call. onCreate and onDataSetChanged load the
        // rows as the launcher would, so the result reflects the current state.
        Intent adapter = new Intent(context, WidgetLiveRankService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService service = Robolectric.setupService(WidgetLiveRankService.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(adapter);
        factory.onCreate();
        factory.onDataSetChanged();
        String[] rows = new String[factory.getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each row's RemoteViews is inflated into a throwaway FrameLayout and read as "station
            // value", for example "中牟白沙 31.8mm".
            View row = factory.getViewAt(i).apply(context, new FrameLayout(context));
            rows[i] = ((TextView) row.findViewById(R.id.widget_rank_station)).getText() + " "
                    + ((TextView) row.findViewById(R.id.widget_rank_value)).getText();
        }
        return rows;
    }

    /** Adds the rank widget the way the launcher does: its configure screen, a county searched and chosen. */
    private int addRankWidgetFor(String county) throws InterruptedException {
        // Registers a widget instance with the host and returns its id.
        int id = widgets.createWidget(WidgetLiveRankProvider.class, R.layout.widget_live_rank);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(context, WidgetLocChoseActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup() runs the activity through resume so its fragment is attached.
        WidgetLocChoseActivity activity = Robolectric.buildActivity(WidgetLocChoseActivity.class, configure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetLocationsFragment picker = (WidgetLocationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WidgetLocationsFragment.class.getCanonicalName());
        // Opens the search box, types the county and fires the keyboard's search action, which
        // selects the result.
        picker.binding.ivSearch.performClick();
        picker.binding.searchView.searchText.setText(county);
        picker.binding.searchView.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        // The configure activity must return RESULT_OK with the same widget id and finish; the
        // assertions check all three.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
        return id;
    }

    @Test
    public void configuredRankWidgetListsTheCountysRainStationsAndARowOpensTheLiveList() throws InterruptedException {
        int id = addRankWidgetFor("中牟县");
        // The chosen county is saved under this preference key, spelled as the app reads it.
        assertTrue(context.getSharedPreferences("weatherInfo", 0).getString("widget_chose_locatiion", "").contains("中牟县"));

        // Waits for both the county title and three rows, since they update separately.
        await(id, () -> text(id, R.id.widget_rank_title).equals("中牟县24小时降水排行") && listed(id).length == 3);
        assertEquals("中牟白沙 31.8mm", listed(id)[0]);
        assertEquals("中牟官渡 0.9mm", listed(id)[2]);
        // a row tap fills in the template that opens WidgetLiveActivity
        PendingIntent rowTap = PendingIntent.getActivity(context, id, new Intent(context, WidgetLiveActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(rowTap);
    }

    @Test
    public void switchAreaBroadcastTogglesBetweenProvinceAndCounty() throws Exception {
        int id = addRankWidgetFor("中牟县");
        await(id, () -> listed(id).length == 3);

        // Fetches the provider's existing switch-area broadcast; FLAG_NO_CREATE again creates
        // nothing new.
        PendingIntent switchArea = PendingIntent.getBroadcast(context, id,
                new Intent(context, WidgetLiveRankProvider.class).setAction(LiveRankWidgetState.ACTION_SWITCH_AREA),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        switchArea.send();
        // The province view lists six stations.
        await(id, () -> text(id, R.id.widget_rank_title).equals("全省24小时降水排行") && listed(id).length == 6);
        assertEquals("中牟白沙 31.8mm", listed(id)[0]);
        assertEquals("开封 25.3mm", listed(id)[1]);

        // A second send switches back to the county.
        switchArea.send();
        await(id, () -> text(id, R.id.widget_rank_title).equals("中牟县24小时降水排行") && listed(id).length == 3);
    }

    @Test
    public void widgetServiceReArmsItsAlarmAndItsRefreshPicksUpChangedData() throws Exception {
        int id = addRankWidgetFor("中牟县");
        await(id, () -> listed(id).length == 3);

        // The first start command must schedule the refresh alarm.
        WidgetService service = Robolectric.buildService(WidgetService.class).create().startCommand(0, 1).get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // The trigger time should be about 300000 ms (five minutes) after now, within a second.
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000, alarm.getTriggerAtMs(), 1000);
        assertEquals(WidgetService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A second start must leave one alarm, so re-arming replaces the earlier alarm instead of
        // adding another.
        service.onStartCommand(null, 0, 2);
        assertEquals(1, alarms.getScheduledAlarms().size());

        // the server's data changes: 中牟官渡 now has the most rain
        server.stop();
        // The stub data is copied to a temporary folder so the shared files under stubs stay
        // unchanged.
        Path data = Files.createTempDirectory("widgetdata");
        copy(new File("stubs/data").toPath(), data);
        Path rank = data.resolve("query/ZDZ.GetTopNRainSumByCollectionCodeAndTimeRange.json");
        Files.write(rank, new String(Files.readAllBytes(rank), StandardCharsets.UTF_8)
                .replace("\"RAIN_SUM_VALUE\": 0.9", "\"RAIN_SUM_VALUE\": 40.2").getBytes(StandardCharsets.UTF_8));
        // start() also points the property at the restarted server.
        start(data.toFile());

        // Moves the main looper clock five minutes ahead so the alarm's refresh runs.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MINUTES);
        await(id, () -> listed(id).length == 3 && listed(id)[0].equals("中牟官渡 40.2mm"));
    }

    @Test
    public void summaryWidgetShowsThePlaceItsWeatherAndItsWarnings() throws InterruptedException {
        addRankWidgetFor("中牟县");
        // Created after the rank widget is configured, so the summary uses the place chosen there.
        int id = widgets.createWidget(WidgetMainSummaryProvider.class, R.layout.widget_main_summary);
        await(id, () -> text(id, R.id.widget_summary_weather).contains("郑州市出现小到中雨"));
        assertEquals("郑州市中牟县", text(id, R.id.widget_summary_location));
        // 中牟县's 暴雨黄色 is in force; its 大风蓝色 (6 h, issued 390 min ago) is over
        assertEquals("预警信号 1 条", text(id, R.id.widget_summary_warn));
    }

    /** The rank keeps the area's stations with rain, most first, at most 10; a warning counts while in force in the place. */
    @Test
    public void rankAndWarningRules() {
        java.util.List<LiveRankComparable> all = new java.util.ArrayList<>();
        // Fourteen stations: even i in 中牟县, odd i in 金水区, each valued i, except s13, which is 0.0.
        for (int i = 0; i < 14; i++) {
            LiveRankComparable r = new LiveRankComparable();
            r.STATIONNAME = "s" + i;
            r.CITY = "郑州市";
            r.COUNTY = i % 2 == 0 ? "中牟县" : "金水区";
            r.compareValue = i == 13 ? 0.0 : (double) i;
            all.add(r);
        }
        // 中牟县 holds s0, s2 … s12. s0 has zero rain and is dropped, leaving six, with s12 first.
        java.util.List<LiveRankComparable> county = LiveRankWidgetState.rank(all, "中牟县");
        assertEquals(6, county.size());
        assertEquals("s12", county.get(0).STATIONNAME);
        // With no area, all twelve stations that have rain qualify, and the list is capped at ten.
        java.util.List<LiveRankComparable> province = LiveRankWidgetState.rank(all, null);
        assertEquals(10, province.size());
        assertEquals("s12", province.get(0).STATIONNAME);
        // Every station's city is 郑州市, so a city name matches all of them and the cap applies
        // again.
        assertEquals(10, LiveRankWidgetState.rank(all, "郑州市").size());

        LocationPrev zhongmu = new LocationPrev();
        zhongmu.setCity("郑州市");
        zhongmu.setDistrict("中牟县");
        long now = util.AppUtils.toMillis("2024-07-01 12:00:00");
        java.util.List<MainWidgetState.Companion.Warning> warns = java.util.Arrays.asList(
                new MainWidgetState.Companion.Warning("中牟县", "郑州市", "2024-07-01 06:00:00", "24"),
                new MainWidgetState.Companion.Warning("中牟县", "郑州市", "2024-07-01 05:30:00", "6"),
                new MainWidgetState.Companion.Warning("金水区", "郑州市", "2024-07-01 11:00:00", "24"));
        // At now, the first warning is six hours into its 24 hours and counts. The 金水区 one is in
        // force but for another district, so the county sees one.
        assertEquals(1, MainWidgetState.countWarns(warns, zhongmu, now));
        LocationPrev city = new LocationPrev();
        city.setCity("郑州市");
        city.setDistrict("郑州市");
        // A place whose district equals its city counts the warnings of every district in that
        // city that are in force: two here.
        assertEquals(2, MainWidgetState.countWarns(warns, city, now));
    }

    private static void copy(Path from, Path to) throws java.io.IOException {
        // Files.walk visits a directory before its contents, so each folder exists before its
        // files are copied. The root's empty relative path resolves to the target folder itself.
        try (java.util.stream.Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target);
            }
        }
    }
}
