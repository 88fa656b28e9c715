/*
 * Opens LawFragment from MainActivity's home page, against a WeatherServer that serves stubs/data.
 * It checks the titles each tab's LawChildFragment lists and the PDF intent that a row starts.
 * @Before rebuilds the HTTP and repository singletons against this server and puts a signed-in
 * user in memory. Answers come back off the main thread, so waitFor alternates looper time with
 * real sleeps and polls a condition. shownTitles stays null until the visible tab has lazily
 * loaded and stopped refreshing, and that is what most waits key on.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.PdfBrowseActivity;
import cn.com.cynovo.common_base.bean.MaterialInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weatherstub.WeatherServer;

/** 科普与普法 from the home page on the sample data: each tab lists its own law type; a text opens its PDF. */
@RunWith(RobolectricTestRunner.class)
public class LawFragmentTest {
    private WeatherServer server;

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        // Points the app's HTTP client at this test's server through the property RetrofitClient
        // reads.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        // Clearing these cached singletons makes the next request build them again with the new
        // base URL.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        MyApp.setUserInfo(user);
    }

    @After
    public void stop() {
        // Each @Before starts a fresh server, so each test stops its own.
        server.stop();
    }

    /**
     * Returns the first top-level fragment of the given type, or null when none is attached yet.
     */
    private static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 1000 rounds, each of 50 ms of looper time and 20 ms of real sleep, before
        // failing with "timed out".
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The titles of the visible tab, once it has loaded. */
    private static List<String> shownTitles(LawFragment law) {
        for (Fragment f : law.getChildFragmentManager().getFragments()) {
            // Accepts only the visible tab, and only after its lazy load has run and its refresh
            // has ended, so a list still loading never counts as that tab's titles.
            if (f instanceof LawChildFragment && f.getUserVisibleHint() && ((LawChildFragment) f).lazyLoaded
                    && !((LawChildFragment) f).binding.refreshLayout.isRefreshing()) {
                List<String> titles = new ArrayList<>();
                for (MaterialInfo m : ((LawChildFragment) f).getAdapter().getData()) titles.add(m.getTITLE());
                return titles;
            }
        }
        return null;
    }

    private static LawChildFragment shownPage(LawFragment law) {
        for (Fragment f : law.getChildFragmentManager().getFragments()) {
            // Skips the loaded check; it is called only after shownTitles has already matched.
            if (f instanceof LawChildFragment && f.getUserVisibleHint()) return (LawChildFragment) f;
        }
        return null;
    }

    /** Opens 科普与普法 from the home page. */
    private static LawFragment open(MainActivity activity) throws InterruptedException {
        waitFor(() -> find(activity, MainFragment.class) != null);
        MainFragment main = find(activity, MainFragment.class);
        // Clicks the home page's tv_warn view through its own click handler, which opens the law
        // page.
        main.onClick(main.requireView().findViewById(R.id.tv_warn));
        // Also waits for getView, so the binding and tab bar exist before they are used.
        waitFor(() -> find(activity, LawFragment.class) != null && find(activity, LawFragment.class).getView() != null);
        return find(activity, LawFragment.class);
    }

    @Test
    public void eachTabListsItsOwnLawTypeAndATextOpensItsPdf() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LawFragment law = open(activity);

        List<String> laws = List.of("中华人民共和国气象法", "中华人民共和国大气污染防治法（气象相关条款）");
        // Tab 0 must list exactly these two laws, in this order.
        waitFor(() -> laws.equals(shownTitles(law)));
        law.binding.tabBar.getTabAt(1).performClick();
        // Tab 1 lists three texts; the first of them is checked.
        waitFor(() -> shownTitles(law) != null && shownTitles(law).size() == 3);
        assertEquals("气象灾害防御条例", shownTitles(law).get(0));

        law.binding.tabBar.getTabAt(0).performClick();
        waitFor(() -> laws.equals(shownTitles(law)));
        RecyclerView list = shownPage(law).binding.recyclerView;
        // A RecyclerView has no size until measured and laid out, and
        // findViewHolderForAdapterPosition returns null without a layout. A 0 measure spec is
        // UNSPECIFIED, and 1080x4000 leaves room for the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfBrowseActivity.class.getName(), intent.getComponent().getClassName());
        List<MaterialInfo> infos = intent.getParcelableArrayListExtra("infoList");
        // currPos indexes infoList at the tapped entry, so row 0 must carry the PDF path of the
        // first law.
        assertEquals("http://203.0.113.10:10003/Files/Law/qxfl_101.pdf", infos.get(intent.getIntExtra("currPos", -1)).getPDFFILEPATH());
    }

    @Test
    public void theFirstTabShowsAgainAfterTheLast() throws Exception {
        LawFragment law = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Jumps straight to the tab at index 4.
        law.binding.tabBar.getTabAt(4).performClick();
        waitFor(() -> shownTitles(law) != null);
        // the pager's scroll ends on the frames drawn after it
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty rounds, each of 50 ms of looper time followed by a draw.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            law.requireView().draw(frame);
        }
        // Going back to tab 0 after the last tab must show the first tab's titles again.
        law.binding.tabBar.getTabAt(0).performClick();
        waitFor(() -> List.of("中华人民共和国气象法", "中华人民共和国大气污染防治法（气象相关条款）").equals(shownTitles(law)));
    }
}
