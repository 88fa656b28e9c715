/*
 * Exercises PushSettingFragment inside ContainerActivity against two backends: a WeatherServer
 * whose data folder holds only the stations answer and an empty label answer, and the push SDK's
 * TagManager. open passes saved tags as "tag_data", waits until the fragment has its stations and
 * returns it. The tests pick levels, areas, stations and receive time either through the real
 * views and popups or by filling the fragment's lists directly. They then press save and compare
 * the tags in TagManager and, once, on the server. @Before deletes every tag left in TagManager
 * and rebuilds the HTTP singletons, so tag assertions see only the current test's save.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.bean.push.PushType;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;

import weatherstub.WeatherServer;

/**
 * 预警定制 (PushSettingFragment) in the app's fragment host, against the stand-in server (stations,
 * stored labels) and the Umeng push stand-in (tags): save, reopen, the unsaved-changes prompt, and
 * the tag rules (type × level × area, the time suffix, at most 1024).
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingFragmentTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherServer server;
    /**
     * Host of the latest open call; each open replaces it, and waitFor(activity::isFinishing) and
     * the intent checks read it.
     */
    private ContainerActivity activity;

    @Before
    public void start() throws IOException {
        // The server root is the parent "data" folder, with the query answers under "query".
        File query = new File(tmp.newFolder("data"), "query");
        query.mkdirs();
        String stations = "BaseInfo.GetStationInfoByCollectionCode.json";
        // Copies only the stations answer from the shared data, so cities and station codes come
        // from stubs/data.
        Files.copy(new File("stubs/data/query", stations).toPath(), new File(query, stations).toPath());
        // Answers the stored-label query with no rows, so the screen starts with nothing saved on
        // the server.
        Files.write(new File(query, "INDEX.GetLabelByID.json").toPath(),
                "{\"match\": {\"0\": \"USERID\"}, \"rows\": []}".getBytes(StandardCharsets.UTF_8));
        server = WeatherServer.start(query.getParentFile());
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        // Clients and the repository built by an earlier test point elsewhere: they are built anew.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;

        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        MyApp.setUserInfo(user);
        TagManager tags = PushAgent.getInstance(RuntimeEnvironment.getApplication()).getTagManager();
        // Reads the current tags and deletes all of them; the callback's result is ignored.
        List<String> old = pushTags();
        tags.deleteTags((ok, result) -> { }, old.toArray(new String[0]));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void twoTypesOneCityAllDaySavedToPushAndServerAndShownAgain() throws Exception {
        PushSettingFragment fragment = open();
        assertEquals("全天", fragment.binding.tvTime.getText().toString());

        pickLevel(fragment.binding.disasterRecyclerView, 0, 1);      // 暴雨: 仅红色
        pickLevel(fragment.binding.temperatureRecyclerView, 2, 3);   // 大风: 黄色以上
        fragment.binding.addLoc.performClick();
        idle();
        row(fragment.locDialog.findViewById(R.id.option), 0).performClick();      // 郑州市
        row(fragment.locDialog.findViewById(R.id.option_sub), 0).performClick();  // the city itself
        fragment.locDialog.findViewById(R.id.confirm).performClick();
        idle();
        // Choosing the city entry itself counts as one selected area.
        assertEquals("已选1个区县", fragment.binding.tvArea.getText().toString());

        // Saving goes through the network, so the test polls until the host finishes.
        fragment.binding.save.performClick();
        waitFor(activity::isFinishing);

        // Tags read type_level_area_time. The level equals the popup entry picked (1 and 3), and
        // the time suffix is 0 for the all-day option. The lists are sorted, so the order is
        // alphabetical and not the order of selection.
        List<String> expected = Arrays.asList("大风_3_410100_0", "暴雨_1_410100_0");
        assertEquals(expected, pushTags());
        // The server holds the same tags, joined by commas in one label.
        assertEquals(expected, serverTags());

        // The saved tags are the screen's result; opened with them, it shows the same choice.
        ArrayList<String> result = shadowOf(activity).getResultIntent().getStringArrayListExtra("newTagsParam");
        // The result extra "newTagsParam" is fed back as tag_data, so the reopened screen rebuilds
        // its state from the saved tags.
        fragment = open(result.toArray(new String[0]));
        assertEquals(1, fragment.disasterList.get(0).getLevelSum());
        assertEquals(3, fragment.temperatureList.get(2).getLevelSum());
        // Exactly two types may have a level above 0 after reopening.
        int chosen = 0;
        for (PushType type : fragment.allTypeSet) {
            chosen += type.getLevelSum() > 0 ? 1 : 0;
        }
        assertEquals(2, chosen);
        assertEquals("已选1个区县", fragment.binding.tvArea.getText().toString());
        assertEquals("全天", fragment.binding.tvTime.getText().toString());
        fragment.binding.addLoc.performClick();
        idle();
        // The city row shows the count of its selected areas in brackets.
        assertEquals("郑州市(1)", ((TextView) row(fragment.locDialog.findViewById(R.id.option), 0)
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void stationsFromTheServerBecomeLiveTags() throws Exception {
        PushSettingFragment fragment = open();
        fragment.binding.addStation.performClick();
        idle();
        RecyclerView stations = fragment.stationDialog.findViewById(R.id.option_sub);
        row(fragment.stationDialog.findViewById(R.id.option), 0).performClick();      // 郑州市
        assertEquals(4, stations.getAdapter().getItemCount());
        fragment.stationDialog.findViewById(R.id.minual).performClick();              // numeric codes only
        assertEquals(2, stations.getAdapter().getItemCount());
        fragment.stationDialog.findViewById(R.id.agriculture).performClick();         // the others
        assertEquals(2, stations.getAdapter().getItemCount());
        row(stations, 0).performClick();                                               // H1001
        fragment.stationDialog.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("已选1个站点", fragment.binding.tvStationCount.getText().toString());

        fragment.binding.save.performClick();
        waitFor(activity::isFinishing);
        // Station tags have the form live_code_time, with 0 for the all-day option.
        assertEquals(Collections.singletonList("live_H1001_0"), pushTags());
    }

    @Test
    public void theNotificationLinkOpensTheAppsNotificationSettings() throws Exception {
        PushSettingFragment fragment = open();
        fragment.binding.tvOpenNotification.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The link opens this app's notification settings by package name.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(activity.getPackageName(), next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void backingOutAfterAChangeAsksToSave() throws Exception {
        // Opened with one saved tag and left unchanged, back finishes the host without a prompt.
        PushSettingFragment fragment = open("暴雨_1_410100_0");
        activity.onBackPressed();
        assertTrue("nothing changed: back leaves", activity.isFinishing());

        fragment = open("暴雨_1_410100_0");
        // Entry 0 differs from the saved level 1, so back now has an unsaved change to ask about.
        pickLevel(fragment.binding.disasterRecyclerView, 0, 0);      // 暴雨: 接收全部
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());

        // Discarding leaves without writing anything, so TagManager stays as @Before emptied it.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // 不保存
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Collections.emptyList(), pushTags());
    }

    @Test
    public void tagsAreTypeTimesLevelTimesAreaWithTheTimeSuffix() throws Exception {
        PushSettingFragment fragment = open();
        // Sets the lists directly instead of using the popups. areaTagsMap and stationTagsMap are
        // keyed by city code, and each value holds the codes that become tags.
        fragment.disasterList.get(0).setLevelSum(2);     // 暴雨
        fragment.droughtList.get(1).setLevelSum(4);      // 台风
        fragment.areaTagsMap.put("410100", new ArrayList<>(Arrays.asList("410100", "410102")));
        fragment.areaTagsMap.put("410300", new ArrayList<>(Collections.singletonList("410311")));
        fragment.stationTagsMap.put("410100", new ArrayList<>(Collections.singletonList("57083")));
        fragment.binding.tvTime.performClick();      // 接收时间: 白天
        OptionPicker time = (OptionPicker) ShadowDialog.getLatestDialog();
        // Picker item 1 is the daytime option, whose label includes the hours.
        time.setDefaultPosition(1);
        time.getOkView().performClick();
        assertEquals("白天(7:00-22:00)", fragment.binding.tvTime.getText().toString());

        // collectTags fills selectedTags without the time suffix, and the station tag comes first
        // before sorting.
        fragment.collectTags();
        List<String> tags = new ArrayList<>(fragment.selectedTags);
        assertEquals("live_57083", tags.get(0));
        Collections.sort(tags);
        // 2 types × 3 area codes gives 6 tags, plus 1 station tag, for 7. The city code listed in
        // its own value counts as an area.
        assertEquals(Arrays.asList("live_57083", "台风_4_410100", "台风_4_410102", "台风_4_410311",
                "暴雨_2_410100", "暴雨_2_410102", "暴雨_2_410311"), tags);

        fragment.binding.save.performClick();
        waitFor(activity::isFinishing);
        List<String> saved = pushTags();
        // With the daytime option, save appends _1 to all seven tags.
        assertEquals(7, saved.size());
        for (String tag : saved) {
            assertTrue(tag, tag.endsWith("_1"));
        }
    }

    @Test
    public void atMost1024TagsAreSaved() throws Exception {
        PushSettingFragment fragment = open();
        List<String> codes = new ArrayList<>();
        // Gathers every city code and every county code from the area tree; at least 128 are
        // needed.
        for (City city : fragment.areaRelation.getChildren()) {
            codes.add(city.getAreacode());
            for (County county : city.getChildren()) {
                codes.add(county.getAreacode());
            }
        }
        assertTrue(codes.size() >= 128);
        // The key is arbitrary; tags are built from the codes in each value.
        fragment.areaTagsMap.put("all", new ArrayList<>(codes.subList(0, 128)));
        for (PushType type : fragment.allTypeSet) {
            type.setLevelSum(4);
        }
        fragment.binding.save.performClick();      // 13 types × 128 areas
        idle();
        // Over the limit, save shows a toast, writes no tags and keeps the host open.
        assertEquals("选择数量过多，请减少选择后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), pushTags());
        assertFalse(activity.isFinishing());

        for (PushType type : fragment.disasterList) {
            type.setLevelSum(0);
        }
        fragment.fogList.get(0).setLevelSum(0);      // 8 types × 128 areas = 1024
        fragment.binding.save.performClick();
        waitFor(activity::isFinishing);
        // The limit is inclusive: exactly 1024 tags are saved.
        assertEquals(1024, pushTags().size());
    }

    /**
     * Builds a new host each call and reassigns activity, then waits until the fragment has loaded
     * its stations, which the area and station dialogs need.
     */
    private PushSettingFragment open(String... tags) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("tag_data", new ArrayList<>(Arrays.asList(tags)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", PushSettingFragment.class.getName())
                .putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        idle();
        PushSettingFragment fragment = (PushSettingFragment) activity.fragmentRef.get();
        waitFor(() -> fragment.stations != null);
        return fragment;
    }

    /** Taps a warning type's row, then the entry `which` of its level popup. */
    private static void pickLevel(RecyclerView types, int position, int which) {
        row(types, position).performClick();
        // The level list is the content of the latest popup window; position and id are both set
        // to which.
        ListView levels = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        levels.performItemClick(null, which, which);
        idle();
    }

    /**
     * Idles first because findViewHolderForAdapterPosition returns null for a row that is not yet
     * laid out.
     */
    private static android.view.View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> pushTags() {
        List<String> tags = new ArrayList<>();
        // The sort right after assumes getTags has already run its callback by the time it
        // returns.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getTagManager().getTags((ok, result) -> tags.addAll(result));
        Collections.sort(tags);
        return tags;
    }

    private List<String> serverTags() throws IOException {
        // Runs INDEX.GetLabelByID with the user id and token that @Before set.
        URL url = new URL(server.baseUrl() + "Weather/SWP?projectname=HenanMeteor-android&calltype=4"
                + "&iquery=INDEX.GetLabelByID|2|String;10001|String;t");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The first row's Content holds the tags joined by commas; they are split and sorted
            // so they compare directly with pushTags.
            List<String> tags = new ArrayList<>(Arrays.asList(answer.getAsJsonArray("Rows").get(0).getAsJsonObject()
                    .get("Content").getAsString().split(",")));
            Collections.sort(tags);
            return tags;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows a 10 s deadline. Each round checks the condition, then idles the main looper and
        // sleeps 20 ms, and the test fails once the deadline passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }
}
