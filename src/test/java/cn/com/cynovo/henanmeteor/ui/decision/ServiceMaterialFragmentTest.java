/*
 * Tests the service-material screen, ServiceMaterialFragment, reached from its home tile against a
 * local WeatherServer on stubs/data. Before each test, RetrofitClient's static client and retrofit
 * and MainRepository.instance are cleared, so they are built again for the new server. A recording
 * interceptor is added, so a test can count the requests for a URL. signIn stores a user in MyApp
 * and in shared preferences, and openTile builds MainActivity and taps the YB_FWCL tile. listOf
 * and shown wait until the visible child page holds a given number of rows.
 */
package cn.com.cynovo.henanmeteor.ui.decision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.PdfBrowseActivity;
import cn.com.cynovo.common_base.bean.MaterialInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import A0.ModuleFlags;
import n0.FunctionCallback;
import util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weatherstub.WeatherServer;

/**
 * 服务材料 from its home tile on the sample data (stubs/data): a Zhengzhou city user's region query
 * by type, 20 then the rest on load more; the province tabs; a material's PDF, downloaded once.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMaterialFragmentTest {
    private WeatherServer server;
    /**
     * Holds the URL of each request sent through the app's client during one test. Access is
     * synchronized because OkHttp can run interceptors on its worker threads.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        // The static client, retrofit and repository are cleared, so the next construction uses
        // the new server property and not one cached by an earlier test.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        // the app's client, recording each request that it sends
        new RetrofitClient();
        // The client built by the constructor is rebuilt with the recording interceptor. retrofit
        // is then cleared again, so it is created later around the wrapped client.
        RetrofitClient.okHttpClient = RetrofitClient.okHttpClient.newBuilder().addInterceptor(chain -> {
            synchronized (requests) {
                requests.add(chain.request().url().toString());
            }
            // The request is passed on unchanged; the interceptor only records its URL.
            return chain.proceed(chain.request());
        }).build();
        RetrofitClient.retrofit = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A signed-in user of the given level and codes, stored as LoginVM stores it. */
    static void signIn(int level, String cityCode) {
        UserInfo user = new UserInfo();
        user.setUserId("10002");
        user.setToken("t");
        user.setAreaLevel(level);
        user.setProvinceCode("410000");
        user.setCityCode(cityCode);
        // A province user has an empty city code, so the user-level code falls back to the
        // province code 410000.
        user.setUserLevelAdCode(cityCode.isEmpty() ? "410000" : cityCode);
        // The token stays valid for one day (86,400,000 ms) from now.
        user.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 86_400_000L));
        // The user is set in memory through MyApp and also written to shared preferences, so code
        // that reads either source sees the same user.
        MyApp.setUserInfo(user);
        String json = new json.JsonParser().toJson(user);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < json.length(); i++) stored.append("\\u").append(Integer.toHexString(json.charAt(i)));
        // commit() writes synchronously, so the value is stored before the activity under test is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", stored.toString()).commit();
    }

    private static ServiceMaterialFragment openTile() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile callback below is built on MainFragment, so the test waits until that fragment
        // is attached.
        waitFor(() -> find(activity, MainFragment.class) != null);
        Map<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put("YB_FWCL", new UserMenu());
        // selectModules turns the single YB_FWCL entry of the forecast type into tiles, and the
        // first of them is the one tapped.
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_FCST, modules).get(0);
        // The click goes through FunctionCallback as a tile tap would. The wait then needs the
        // material fragment to exist and to have its view.
        new FunctionCallback(find(activity, MainFragment.class), 4).onFunctionClick(tile);
        waitFor(() -> find(activity, ServiceMaterialFragment.class) != null
                && find(activity, ServiceMaterialFragment.class).getView() != null);
        return find(activity, ServiceMaterialFragment.class);
    }

    static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first matching fragment among the activity's top-level fragments, or
            // null. Child fragments are not searched.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1000 rounds. Each round advances the main looper clock 50 ms and then sleeps
        // 20 ms of real time, so both delayed main-thread work and network replies from other
        // threads can progress. That allows at least 20 s of real time and 50 s of looper time
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The shown list page, once it holds n rows. */
    private static ServiceMaterialChildFragment listOf(ServiceMaterialFragment host, int n) throws InterruptedException {
        waitFor(() -> {
            ServiceMaterialChildFragment page = shown(host);
            // A page counts only when it holds exactly n rows and its refresh spinner is off, so a
            // page still loading with old rows is not taken.
            return page != null && page.getAdapter().getData().size() == n && !page.binding.refreshLayout.isRefreshing();
        });
        return shown(host);
    }

    /** The page the user sees: the visible one, once it is loaded. */
    private static ServiceMaterialChildFragment shown(ServiceMaterialFragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The pager can hold several child pages; the one chosen is visible to the user and
            // has done its lazy load.
            if (f instanceof ServiceMaterialChildFragment && f.getUserVisibleHint() && ((ServiceMaterialChildFragment) f).lazyLoaded) {
                try {
                    ((ServiceMaterialChildFragment) f).getAdapter(); // set up in initData
                    return (ServiceMaterialChildFragment) f;
                } catch (RuntimeException notYet) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void pickType(ServiceMaterialFragment host, int index) {
        // Tapping the location bar opens an OptionPicker dialog. Its wheel is set to index, and OK
        // confirms the choice. In the tests, index 4 gives 气候监测 and index 1 gives 决策服务产品.
        host.binding.locationLayout.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        picker.getWheelLayout().getWheelView().setValue(index);
        picker.getOkView().performClick();
    }

    private static List<String> titles(ServiceMaterialChildFragment page) {
        List<String> titles = new ArrayList<>();
        for (MaterialInfo m : page.getAdapter().getData()) titles.add(m.getTITLE());
        return titles;
    }

    @Test
    public void cityUserPicksATypeAndPagesThroughItsMaterials() throws Exception {
        signIn(2, "410100");
        ServiceMaterialFragment host = openTile();
        // A city user (level 2) gets no tabs, only the type picker, which starts at 全部.
        assertEquals(View.GONE, host.binding.tabLayout.getVisibility());
        assertEquals("全部", host.binding.titleText.getText().toString());
        // all types of Zhengzhou (25; Kaifeng's not among them): a page of 20, then the other 5
        ServiceMaterialChildFragment page = listOf(host, 20);
        // loadMoreToLoading asks for the next page: 20 + 5 = 25 rows. Status End means no further
        // page is asked for.
        page.getLoadMoreModule().loadMoreToLoading();
        page = listOf(host, 25);
        assertEquals(LoadMoreStatus.End, page.getLoadMoreModule().getLoadMoreStatus());

        pickType(host, 4); // 气候监测
        assertEquals("气候监测", host.binding.titleText.getText().toString());
        page = listOf(host, 2);
        // Rows come newest first, so May's report comes before April's.
        assertEquals(List.of("郑州市气候监测月报 5月", "郑州市气候监测月报 4月"), titles(page));

        pickType(host, 1); // 决策服务产品: 23 of them
        page = listOf(host, 20);
        // Of 23 issues, the first page holds issues 23..4 and load more appends 3..1, so row 22 is
        // issue 1.
        assertEquals("郑州市决策服务材料 第23期", titles(page).get(0));
        page.getLoadMoreModule().loadMoreToLoading();
        page = listOf(host, 23);
        assertEquals("郑州市决策服务材料 第1期", titles(page).get(22));
    }

    @Test
    public void provinceUserHasFourTabsEachWithItsOwnList() throws Exception {
        signIn(1, "");
        ServiceMaterialFragment host = openTile();
        assertEquals(View.VISIBLE, host.binding.tabLayout.getVisibility());
        // A province user (level 1, empty city code) sees the tab layout with four pages.
        assertEquals(4, host.getPagerAdapter().getCount());
        ServiceMaterialChildFragment page = listOf(host, 20);
        assertEquals("重要天气报告 第23期", titles(page).get(0));
        page.getLoadMoreModule().loadMoreToLoading();
        listOf(host, 23);

        // Tab 1 has its own child page and list, which loads 2 rows.
        host.binding.tabLayout.getTabAt(1).performClick();
        page = listOf(host, 2);
        assertEquals(List.of("重要气象信息 第8期", "重要气象信息 第7期"), titles(page));
    }

    @Test
    public void aMaterialOpensItsPdfWhichIsDownloadedOnce() throws Exception {
        signIn(2, "410100");
        ServiceMaterialFragment host = openTile();
        ServiceMaterialChildFragment page = listOf(host, 20);
        RecyclerView list = page.binding.recyclerView;
        // measure(0, 0) uses UNSPECIFIED specs. A layout of 1080 × 4000 px leaves room for row 1's
        // holder to be bound and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(host.requireActivity()).getNextStartedActivity();
        assertEquals(PdfBrowseActivity.class.getName(), intent.getComponent().getClassName());
        // currPos carries the tapped row's position, 1. With newest first, that row is 第22期, whose
        // name the cached file below uses.
        assertEquals(1, intent.getIntExtra("currPos", -1));

        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "materials/郑州市决策服务材料 第22期_101.pdf");
        // The reader is opened twice with the same intent, and each time the test waits for the
        // cached file to be non-empty. The request count below must then find the PDF URL only
        // once, so the second open used the cached file.
        for (int open = 0; open < 2; open++) {
            PdfBrowseActivity reader = Robolectric.buildActivity(PdfBrowseActivity.class, intent).setup().get();
            waitFor(() -> cached.length() > 0 && !reader.binding.g.isRefreshing());
        }
        // A PDF begins with the %PDF header, so this shows that PDF bytes were saved.
        assertTrue(new String(java.nio.file.Files.readAllBytes(cached.toPath())).startsWith("%PDF"));
        long downloads = requests.stream().filter(u -> u.endsWith("/Files/Material/decision_report.pdf")).count();
        assertEquals(1, downloads);
    }

    @Test
    public void shareOnAMaterialWithoutAPdfSharesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfBrowseActivity.class)
                .putParcelableArrayListExtra("infoList", new ArrayList<>(List.of(new MaterialInfo())));
        // Cleared first, so any non-null value afterwards could only come from the click.
        ShareAction.lastOpened = null;
        // A default MaterialInfo carries no PDF, so the click must open no share.
        Robolectric.buildActivity(PdfBrowseActivity.class, intent).setup().get().binding.c.performClick();
        assertNull(ShareAction.lastOpened);
    }

    @Test
    public void regionQueryNamesTheUsersCodesTheTypeAndThePage() {
        UserInfo city = new UserInfo();
        city.setAreaLevel(2);
        city.setProvinceCode("410000");
        city.setCityCode("410100");
        // The query ends in a pipe-separated list of typed parameters. For a city user only the
        // city slot holds a code (410100). The type slot is empty for 全部, followed by page size 20
        // and page 1.
        assertTrue(ServiceMaterialChildFragment.subMaterialUrl(city, "全部", 20, 1)
                .endsWith("iquery=PRODUCT.ProductSharingByCodeAndType|1|String;|String;410100|String;|String;|String;|String;|Int32;20|Int32;1"));
        UserInfo county = new UserInfo();
        county.setAreaLevel(3);
        county.setProvinceCode("410000");
        county.setCityCode("410100");
        county.setCountyCode("410102");
        // A county user (level 3) fills the province, city and county slots, then the type name,
        // followed by page size 20 and page 2.
        assertTrue(ServiceMaterialChildFragment.subMaterialUrl(county, "气候监测", 20, 2)
                .endsWith("|String;410000|String;410100|String;410102|String;气候监测|String;|String;|Int32;20|Int32;2"));
        // 全部 means no type filter, so the word never appears in the URL.
        assertFalse(ServiceMaterialChildFragment.subMaterialUrl(county, "全部", 20, 1).contains("全部"));
    }
}
