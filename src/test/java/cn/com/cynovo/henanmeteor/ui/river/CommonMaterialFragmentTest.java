/*
 * Opens CommonMaterialFragment in ContainerActivity with its arguments in a bundle extra, against
 * a WeatherServer started for each test from stubs/data. The first test checks the title and the
 * first tab's two materials with the issue time hidden. It then checks that tapping a row starts
 * PdfBrowseActivity at that row and that the second tab loads its own list. The second test
 * destroys the activity right after setup and idles for a second, and passes if nothing throws.
 */
package cn.com.cynovo.henanmeteor.ui.river;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.PdfBrowseActivity;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.data.MainRepository;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import weatherstub.WeatherServer;

/** The generic tabbed material lists (args typeNames, typeCodes, hideTime, title) on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class CommonMaterialFragmentTest {
    private WeatherServer server;

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        // The cached client, Retrofit and repository statics are nulled after the property is set,
        // so this test does not start with objects from an earlier one.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each round advances the main looper's clock by 50 ms, checks the condition, then sleeps 20
     * ms of real time for background work. After 1000 rounds without success, fail ends the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Finds the first child page that is user-visible and lazily loaded. It returns that page only
     * when its adapter holds exactly rows items and null otherwise, which keeps waitFor polling.
     */
    private static CommonMaterialChildFragment shown(CommonMaterialFragment host, int rows) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof CommonMaterialChildFragment && f.getUserVisibleHint() && ((CommonMaterialChildFragment) f).lazyLoaded) {
                CommonMaterialChildFragment page = (CommonMaterialChildFragment) f;
                return page.getAdapter().getData().size() == rows ? page : null;
            }
        }
        return null;
    }

    @Test
    public void eachTabListsItsTypeAndAMaterialOpensItsPdf() throws Exception {
        Bundle args = new Bundle();
        args.putStringArrayList("typeNames", new ArrayList<>(List.of("重要气象信息", "气象信息快报")));
        args.putStringArrayList("typeCodes", new ArrayList<>(List.of("W_hnappzyqxxx", "W_hnappqxxxkb")));
        // hideTime true is what makes the issue-time view GONE in the rows below.
        args.putBoolean("hideTime", true);
        args.putString("title", "决策材料");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", CommonMaterialFragment.class.getName())
                .putExtra("bundle", args);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        waitFor(() -> activity.fragmentRef.get().getView() != null);
        CommonMaterialFragment host = (CommonMaterialFragment) activity.fragmentRef.get();
        assertEquals("决策材料", host.binding.titleBar.tvTitle.getText().toString());

        waitFor(() -> shown(host, 2) != null);
        CommonMaterialChildFragment page = shown(host, 2);
        assertEquals("重要气象信息 第8期", page.getAdapter().getData().get(0).getTITLE());
        RecyclerView list = page.binding.recyclerView;
        // measure(0, 0) passes UNSPECIFIED specs. The 1080x4000 layout that follows creates row
        // views for findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.tv_issue_time).getVisibility());
        row.performClick();
        // Robolectric records the started intent instead of launching the reader. currPos carries
        // the clicked row's position, 1.
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfBrowseActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("currPos", -1));

        // Selecting the second tab loads the W_hnappqxxxkb list, which has one item in the data.
        host.binding.tabBar.getTabAt(1).performClick();
        waitFor(() -> shown(host, 1) != null);
        assertEquals("气象信息快报 第15期", shown(host, 1).getAdapter().getData().get(0).getTITLE());
    }

    @Test
    public void leavingBeforeTheTabsAreBuiltDoesNotCrash() {
        Bundle args = new Bundle();
        args.putStringArrayList("typeNames", new ArrayList<>(List.of("重要气象信息")));
        args.putStringArrayList("typeCodes", new ArrayList<>(List.of("W_hnappzyqxxx")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", CommonMaterialFragment.class.getName())
                .putExtra("bundle", args);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        // setup() has already created the fragment's view, so the teardown below runs while the
        // tab building is still pending.
        assertNotNull(controller.get().fragmentRef.get().getView());
        // back within the 300 ms before the tabs are built
        controller.pause().stop().destroy();
        // One second of looper time runs any task that was delayed past the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
