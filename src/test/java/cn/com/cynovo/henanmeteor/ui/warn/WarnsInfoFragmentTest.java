/*
 * Drives the warning map screen end to end under Robolectric. Before each test, four JSON data
 * files are copied into a temporary folder and served by WeatherServer on a local port. A
 * signed-in province user is also stored before the screen opens. open() starts the screen through
 * ShortCutActivity and runs the main looper until the county boundary and the per-type sums have
 * loaded. The tests then click buttons and dialog rows and read the fragment's fields, its adapter
 * and the map's polygons. The last test rewrites the history file and restarts the server, so the
 * month and year tabs see issue times placed around today.
 */
package cn.com.cynovo.henanmeteor.ui.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.ShortCutActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;
import cn.com.cynovo.henanmeteor.ui.main.WarnDetailFragment;

import com.amap.api.maps.model.Polygon;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;

import A0.ModuleFlags;
import n0.FunctionCallback;
import util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import warninfo.ScreenShotListener;
import weatherstub.WeatherServer;

/**
 * The warning map (shortcut 1) on the stand-in server holding four warnings: 暴雨 蓝 and 大风 橙 in
 * 金水区, 暴雨 黄 in 中牟县, and a 大风 蓝 in 中牟县 that expired half an hour ago.
 */
@RunWith(RobolectricTestRunner.class)
public class WarnsInfoFragmentTest {
    /**
     * These are the fill colours for the orange and yellow levels; filled() compares them with the
     * polygon fill as exact ints.
     */
    static final int ORANGE = Color.rgb(255, 123, 0);
    static final int YELLOW = Color.rgb(255, 255, 90);

    /**
     * The folder is new for each test, so data copied or rewritten in one test never reaches the
     * next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherServer server;

    @Before
    public void start() throws IOException {
        // Each file keeps the same relative path under data as under stubs/data. Parent folders
        // are created first because Files.copy throws when the target's folder does not exist.
        File data = tmp.newFolder("data");
        for (String file : new String[]{"query/ALMT.GetDataByCollectionCode.json",
                "query/ALMT.GetHistoryListByCollectionCodeAndTimes.json",
                "query/NewAlmt.GetDataDetailByAreaCodesAndQueryTime.json",
                "Files/MapFile/GeoJson/henan_county.json"}) {
            File to = new File(data, file);
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/data", file).toPath(), to.toPath());
        }
        serve(data);

        // A signed-in province user, stored as LoginVM stores it.
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        user.setAreaName("河南省");
        user.setUserLevelAdCode("410000");
        // The expiry is set 86,400,000 ms, that is 24 hours, after the current time.
        user.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 86_400_000L));
        MyApp.setUserInfo(user);
        String json = new json.JsonParser().toJson(user);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < json.length(); i++) stored.append("\\u").append(Integer.toHexString(json.charAt(i)));
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", stored.toString()).commit();
    }

    /**
     * Points RetrofitClient at the new port through the system property. It also clears the cached
     * OkHttp client, the Retrofit instance and the repository, so the next request builds them
     * again for this port. Without the reset, objects built for an earlier test or an earlier port
     * would be reused.
     */
    private void serve(File data) {
        server = WeatherServer.start(data);
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
    }

    @After
    public void stop() {
        // Stops whichever server is current: the one started in start(), or the one restarted
        // through serve().
        server.stop();
    }

    private WarnsInfoFragment open() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the wait begins.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortCutActivity.class).putExtra("shortcut_name", 1);
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, intent).setup().get();
        // The fragment is looked up again on every check because it may be added only after setup
        // returns.
        waitFor(() -> fragment(activity) != null && fragment(activity).geoBoundary != null
                && fragment(activity).viewModel.sumsLiveData.getValue() != null);
        return fragment(activity);
    }

    private static WarnsInfoFragment fragment(androidx.fragment.app.FragmentActivity activity) {
        // Returns the first WarnsInfoFragment among the activity's top-level fragments, or null if
        // none has been added yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WarnsInfoFragment) return (WarnsInfoFragment) f;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1000 rounds with 25 ms sleeps, about 25 seconds in all. Each round first runs
        // the pending main-looper tasks, so results posted from background threads reach the
        // fragment before the check. The test fails on timeout.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private static int filled(WarnsInfoFragment fragment, int color) {
        int n = 0;
        // Counts the polygons whose fill equals the given colour exactly.
        for (Polygon p : fragment.map.polygons) n += p.fillColor == color ? 1 : 0;
        return n;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. The 1080 by
        // 4000 box gives room for the rows, because findViewHolderForAdapterPosition returns null
        // for a position that has not been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mapTableAndListFromTheShortcut() throws Exception {
        WarnsInfoFragment fragment = open();
        // counties in the level of their most severe warning in force
        assertEquals(1, filled(fragment, ORANGE));
        assertEquals(1, filled(fragment, YELLOW));
        List<WarnSum> sums = fragment.viewModel.sumsLiveData.getValue();
        // Expired warnings are not counted. 大风 has only its 橙, 暴雨 has one 蓝 and one 黄, and 大风
        // comes first.
        assertEquals(2, sums.size());
        assertEquals("大风", sums.get(0).type);
        assertEquals(1, (int) sums.get(0).orange);
        assertEquals(0, (int) sums.get(0).blue);
        assertEquals("暴雨", sums.get(1).type);
        assertEquals(1, (int) sums.get(1).blue);
        assertEquals(1, (int) sums.get(1).yellow);
        assertEquals("河南气象灾害预警信号", fragment.binding.detailText.getText().toString());
        // "all": the expired one is listed too, last; "valid" leaves it out
        assertEquals(4, fragment.warnAdapter.getItemCount());
        assertFalse(fragment.warnAdapter.warns.get(3).isValid());
        // The valid and all buttons change the list at once, with no reload to wait for.
        fragment.binding.validButton.performClick();
        assertEquals(3, fragment.warnAdapter.getItemCount());
        fragment.binding.allButton.performClick();
        assertEquals(4, fragment.warnAdapter.getItemCount());
    }

    @Test
    public void levelDialogNarrowsAndARowOpensItsDetail() throws Exception {
        WarnsInfoFragment fragment = open();
        fragment.binding.levelButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(2);   // 黄色
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("黄色", fragment.binding.levelText.getText().toString());
        // Only 中牟县's 暴雨 黄 remains, so there is one yellow county and no orange one.
        assertEquals(1, fragment.warnAdapter.getItemCount());
        assertEquals(0, filled(fragment, ORANGE));
        assertEquals(1, filled(fragment, YELLOW));

        // Clicking the only row puts a WarnDetailFragment into the parent's manager. After the
        // looper runs, it is the last fragment there.
        row(fragment.binding.warnRecycler, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = fragment.getParentFragmentManager().getFragments();
        WarnDetailFragment detail = (WarnDetailFragment) shown.get(shown.size() - 1);
        // The detail holds just the warning that was clicked, shown on a single pager page.
        assertEquals(1, detail.warns.size());
        assertEquals("预警信号", detail.binding.titleBinding.tvTitle.getText().toString());
        assertEquals(1, detail.binding.viewPager.getAdapter().getCount());
    }

    @Test
    public void typeDialogAndAreaDialog() throws Exception {
        WarnsInfoFragment fragment = open();
        fragment.binding.typeButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row index is looked up in typeNames, not written as a fixed number, so the test
        // follows the order of the type list.
        shadowOf(dialog.getListView()).performItemClick(java.util.Arrays.asList(fragment.typeNames).indexOf("大风"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大风", fragment.binding.typeText.getText().toString());
        // Both 大风 warnings are listed, the expired 蓝 too, because the list is still in its all
        // mode. On the map, 金水区 stays orange and 中牟县 has no yellow fill, since its only 大风 has
        // expired.
        assertEquals(2, fragment.warnAdapter.getItemCount());
        assertEquals(1, filled(fragment, ORANGE));
        assertEquals(0, filled(fragment, YELLOW));

        // a city of the area dialog: the list keeps that city's warnings (all four are 郑州市's)
        fragment.binding.areaButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(fragment.areaNames.indexOf("郑州市"));
        // No looper idle is run here, so the chosen city and its label must already be set by the
        // click itself.
        assertEquals("郑州市", fragment.states.city);
        assertEquals("郑州市", fragment.binding.areaText.getText().toString());
        // The 大风 type filter chosen above still applies, so the count stays at 2.
        assertEquals(2, fragment.warnAdapter.getItemCount());
    }

    @Test
    public void fullscreenClustersAndShare() throws Exception {
        WarnsInfoFragment fragment = open();
        // Removes any existing clusters before the fullscreen switch.
        fragment.clearClusters();
        fragment.binding.floatButton.performClick();
        assertTrue(fragment.fullscreen);
        assertEquals("还原", fragment.binding.fullscreenText.getText().toString());
        // Markers appear asynchronously after entering fullscreen, hence the wait.
        waitFor(() -> !fragment.map.markers.isEmpty());
        fragment.binding.floatButton.performClick();
        // The second click restores the normal view, dropping the cluster manager and every
        // marker.
        assertNull(fragment.clusterManager);
        assertTrue(fragment.map.markers.isEmpty());

        // The share button asks the map for a screenshot. The test hands an 8 by 8 bitmap to the
        // registered listener itself, and the file then passed to ShareAction must not be empty.
        fragment.binding.shareButton.performClick();
        ((ScreenShotListener) fragment.map.screenShotListener)
                .onMapScreenShot(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertNotNull(ShareAction.lastOpened);
        assertTrue(((File) ShareAction.lastOpened.media).length() > 0);
    }

    /**
     * The home page's tile of the warnings' pro entry (YB_YJXH_PRO) opens the pro page; 本月 and 本年
     * list the history since the month's and the year's start, from a history of its own.
     */
    @Test
    public void rangeTabsOfTheProPage() throws Exception {
        // Issue times are the first instant of this month and 2, 5, 9, 150, 200 and 400 days ago.
        // Which of them fall in this month or year depends on today, so the expected counts are
        // computed from the same list. For example, on the 10th the month holds the month start
        // and the 2, 5 and 9 day ones, four in all.
        LocalDateTime now = LocalDateTime.now(), monthStart = now.toLocalDate().withDayOfMonth(1).atStartOfDay();
        List<LocalDateTime> issued = new java.util.ArrayList<>(List.of(monthStart, now.minusDays(400)));
        for (int days : new int[]{2, 5, 9, 150, 200}) issued.add(now.minusDays(days));
        StringBuilder rows = new StringBuilder();
        for (LocalDateTime t : issued) {
            // Every row is the same 金水区 暴雨蓝色 warning, valid for 24 hours. Only ISSUETIME2 differs,
            // written in yyyy-MM-dd HH:mm:ss form.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"CITY\": \"郑州市\", \"COUNTY\": \"金水区\", \"AREACODE\": \"410105\",")
                    .append(" \"SIGNAL\": \"暴雨蓝色\", \"SIGNALTYPE\": \"暴雨\", \"SIGNALLEVEL\": \"蓝色\", \"SIGNALVALIDHOUR\": 24,")
                    .append(" \"ISSUETIME2\": \"").append(t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).append("\"}");
        }
        File data = tmp.getRoot().toPath().resolve("data").toFile();
        Files.writeString(new File(data, "query/ALMT.GetHistoryListByCollectionCodeAndTimes.json").toPath(),
                "{\"time\": \"ISSUETIME2\", \"rows\": [" + rows + "]}");
        // The restart serves the rewritten file, and serve() clears the cached clients so they are
        // built for the new port.
        server.stop();
        serve(data);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Map<String, UserMenu> menu = new java.util.LinkedHashMap<>();
        // The menu holds only YB_YJXH_PRO, and the first module selected from it is used as the
        // tile to click.
        menu.put("YB_YJXH_PRO", new UserMenu("YB_YJXH_PRO", 1294, 1));
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_FCST, menu).get(0);
        new FunctionCallback((MainFragment) activity.getSupportFragmentManager().getFragments().get(0), 4).onFunctionClick(tile);
        waitFor(() -> fragment(activity) != null && fragment(activity).viewModel.sumsLiveData.getValue() != null);
        WarnsInfoFragment fragment = fragment(activity);
        assertEquals(View.VISIBLE, fragment.binding.rangeTabs.getVisibility());

        fragment.binding.rangeTabs.getTabAt(1).select();            // 本月
        waitFor(() -> !fragment.viewModel.monthWarns.isEmpty());
        assertEquals(issued.stream().filter(t -> !t.isBefore(monthStart)).count(), fragment.viewModel.monthWarns.size());
        fragment.binding.rangeTabs.getTabAt(2).select();            // 本年
        waitFor(() -> !fragment.viewModel.yearWarns.isEmpty());
        assertEquals(issued.stream().filter(t -> t.getYear() == now.getYear()).count(), fragment.viewModel.yearWarns.size());
        fragment.binding.rangeTabs.getTabAt(3).select();            // 周边省
        // On the neighbouring-province tab, the wait ends once the current list holds exactly 2
        // warnings. The area dialog opened next must then offer 7 entries.
        waitFor(() -> fragment.viewModel.currentWarns != null && fragment.viewModel.currentWarns.size() == 2);
        fragment.binding.areaButton.performClick();
        assertEquals(7, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        fragment.binding.rangeTabs.getTabAt(0).select();            // 实时
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the live tab, the list again shows the four warnings served at the start.
        assertEquals(4, fragment.warnAdapter.getItemCount());
    }
}
