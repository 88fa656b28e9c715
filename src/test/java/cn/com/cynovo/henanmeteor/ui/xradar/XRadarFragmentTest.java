/*
 * Drives the X波段雷达 screen under Robolectric against a local weather server.
 * FramePlayerScreens.signIn starts the server before each test, and stop tears down Glide before
 * shutting the server. Each UI test opens the SK_XBLD tile through openTile, which blocks until
 * the single-radar page holds its first radar's 8 frames. The test then inspects the page
 * fragments that page() finds inside the host: the title, the tab strip, the city-grouped option
 * popup, switching radars, pausing playback on the network tab and the mosaic's time order. The
 * last test builds the option tree with XRadarPageFragmentVM's static helpers and touches no UI.
 */
package cn.com.cynovo.henanmeteor.ui.xradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static cn.com.cynovo.henanmeteor.ui.FramePlayerScreens.advance;
import static cn.com.cynovo.henanmeteor.ui.FramePlayerScreens.frames;
import static cn.com.cynovo.henanmeteor.ui.FramePlayerScreens.page;
import static cn.com.cynovo.henanmeteor.ui.FramePlayerScreens.play;
import static cn.com.cynovo.henanmeteor.ui.FramePlayerScreens.waitFor;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import A0.ModuleFlags;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarData;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOption;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsContent;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsTitle;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.xradar.OptionsAdapter;
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity;
import cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM;
import consumer.ResponseConsumer;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.ui.FramePlayerScreens;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import n0.FunctionCallback;
import util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import weatherstub.WeatherServer;

/**
 * X波段雷达 from its home tile on the stand-in's sample data (stubs/data): the radar list
 * (RAD.GetRadXBandList: 郑州市 with two radars, 洛阳市 with one), each radar's images of the last
 * hours and 20 frames of the network mosaic XBD_RADDATA2_P.
 */
@RunWith(RobolectricTestRunner.class)
public class XRadarFragmentTest {
    /**
     * Started in start and stopped in stop, so each test gets its own server.
     */
    private WeatherServer server;

    @Before
    public void start() {
        server = FramePlayerScreens.signIn();
    }

    @After
    public void stop() {
        // Glide.tearDown clears Glide's process-wide instance, so the next test's activity does
        // not reuse image requests or caches left over from this one.
        Glide.tearDown();
        server.stop();
    }

    /** Taps the X波段雷达 tile and waits for the first radar's frames. */
    private XRadarFragment openTile() throws InterruptedException {
        XRadarFragment host = FramePlayerScreens.openTile("SK_XBLD", XRadarFragment.class);
        // The page fragment may not exist yet when the tile opens, so the null check comes before
        // the frame count. 8 is the first radar's frame count in the sample data.
        waitFor(() -> page(host, XRadarPageOneFragment.class) != null && frames(page(host, XRadarPageOneFragment.class).pageHelper).size() == 8);
        return host;
    }





    /** Asserts the frames are oldest first, step minutes apart. */
    private static void assertInTimeOrder(List<ImagePlay> frames, int step) {
        // Matches the PRODUCTTIME text layout; a frame in any other layout makes parse throw and
        // fails the test.
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Compares each frame with the one before it, so lists of zero or one frame pass without a
        // check.
        for (int i = 1; i < frames.size(); i++) {
            // Duration.between is negative when the pair is out of order, so one equality checks
            // both order and spacing. For example, 10:00 then 10:30 gives 30.
            long gap = Duration.between(java.time.LocalDateTime.parse(frames.get(i - 1).getPRODUCTTIME(), f),
                    java.time.LocalDateTime.parse(frames.get(i).getPRODUCTTIME(), f)).toMinutes();
            assertEquals(step, gap);
        }
    }



    @Test
    public void tileShowsTheFirstRadarAndThePopupPicksAnother() throws Exception {
        XRadarFragment host = openTile();
        assertEquals("X波段雷达", host.binding.titleBinding.titleText.getText().toString());
        assertEquals("单站雷达", host.pagerAdapter2.getPageTitle(0));
        XRadarPageOneFragment single = page(host, XRadarPageOneFragment.class);
        assertEquals("郑州东站", single.binding.text1.getText().toString());
        assertInTimeOrder(frames(single.pageHelper), 30);
        // Index 7 is the last of 8 oldest-first frames, so the page starts on the newest image.
        assertEquals(7, single.pageHelper.currentIndex);

        // the popup lists the radars under their parents, three a row
        single.binding.layout1.performClick();
        assertTrue(single.optionsPopup.isShowing());
        // The grid lives in the popup's own content view, not in the fragment's layout, so it is
        // looked up there by id.
        RecyclerView grid = (RecyclerView) single.optionsPopup.getContentView().findViewById(cn.com.cynovo.henanmeteor.R.id.type_list);
        OptionsAdapter options = (OptionsAdapter) grid.getAdapter();
        List<String> shown = new ArrayList<>();
        // Titles go in as they are and radars with two leading spaces, so one flat list of strings
        // captures both the order and the nesting.
        for (Object item : options.getData()) {
            shown.add(item instanceof XRadarOptionsTitle ? ((XRadarOptionsTitle) item).title
                    : "  " + ((XRadarOptionsContent) item).xRadarOption.getNAME());
        }
        assertEquals(java.util.Arrays.asList("郑州市", "  郑州东站", "  郑州西站", "洛阳市", "  洛阳北站"), shown);
        // A RecyclerView in a popup is never laid out under Robolectric on its own. Without this
        // fixed 1080×1200 measure and layout, findViewHolderForAdapterPosition would find no
        // holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
        // Position 4 is "  洛阳北站" in the list asserted above, the only radar under 洛阳市.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertFalse(single.optionsPopup.isShowing());
        assertEquals("洛阳北站", single.binding.text1.getText().toString());
        // The newly chosen radar has 6 frames, spaced 20 minutes apart instead of 30.
        waitFor(() -> frames(single.pageHelper).size() == 6);
        assertInTimeOrder(frames(single.pageHelper), 20);
        // The tapped entry in the adapter's data carries the selection flag once the popup closes.
        assertTrue(((XRadarOptionsContent) options.getData().get(4)).isChose);
    }

    @Test
    public void tabStripShowsAndItsSecondTabOpensTheNetwork() throws Exception {
        XRadarFragment host = openTile();
        assertEquals(View.VISIBLE, host.binding.indicator.getVisibility());
        // Tapping the second tab has to move the pager itself, which the assertion on
        // getCurrentItem checks.
        host.binding.indicator.getTabAt(1).performClick();
        assertEquals(1, host.binding.viewPager.getCurrentItem());
    }

    @Test
    public void networkTabShowsTheMosaicFramesAndPausesTheSingleRadar() throws Exception {
        XRadarFragment host = openTile();
        XRadarPageOneFragment single = page(host, XRadarPageOneFragment.class);
        // Playback is started first so the page switch below has something to pause.
        play(single.pageHelper);
        assertTrue(single.pageHelper.playing);
        host.binding.viewPager.setCurrentItem(1);
        // Idling the main looper lets the pager's page-change callbacks run before playing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(single.pageHelper.playing);

        XRadarPageTwoFragment network = page(host, XRadarPageTwoFragment.class);
        // The network page loads on its own after the switch, so the test polls until the view
        // model holds all 20 mosaic frames.
        waitFor(() -> network.viewModel.getRadarList().getValue() != null && network.viewModel.getRadarList().getValue().size() == 20);
        List<RadarEntity> frames = network.viewModel.getRadarList().getValue();
        for (int i = 1; i < frames.size(); i++) {
            // Compares PRODUCTTIME as strings and requires strictly increasing values, which also
            // rejects two frames with the same time.
            assertTrue(frames.get(i - 1).PRODUCTTIME.compareTo(frames.get(i).PRODUCTTIME) < 0);
        }
        assertEquals(View.VISIBLE, network.binding.timeBar.getVisibility());
    }

    @Test
    public void optionTreeHangsEachRadarUnderItsParentByPid() {
        // every node carries a CODE, as the server's list does: only the root is filled while it has none
        XRadarData data = ResponseConsumer.dutyResponse(
                "[{\"ID\":7,\"PID\":0,\"CODE\":\"R\",\"NAME\":\"root\"},{\"ID\":8,\"PID\":7,\"CODE\":\"A\",\"NAME\":\"A\"},"
                + "{\"ID\":9,\"PID\":7,\"CODE\":\"B\",\"NAME\":\"B\"},{\"ID\":10,\"PID\":9,\"CODE\":\"X2\",\"NAME\":\"b1\"},"
                + "{\"ID\":11,\"PID\":8,\"CODE\":\"X1\",\"NAME\":\"a1\"},{\"ID\":12,\"PID\":99,\"CODE\":\"X9\",\"NAME\":\"orphan\"}]");
        // The root starts empty and fillOptionTree fills it from the node whose PID is 0 (ID 7,
        // NAME root).
        XRadarOption root = new XRadarOption();
        XRadarPageFragmentVM.fillOptionTree(data, root);
        assertEquals("root", root.getNAME());
        List<XRadarOptionsTitle> titles = XRadarPageFragmentVM.buildOptionTitles(root);
        // The root's two children, A (ID 8) and B (ID 9), become the titles. Each radar sits under
        // the title whose ID equals its PID: a1 under A and b1 under B.
        assertEquals(2, titles.size());
        assertEquals("A", titles.get(0).title);
        assertEquals("a1", ((XRadarOptionsContent) titles.get(0).contents.get(0)).xRadarOption.getNAME());
        assertEquals("B", titles.get(1).title);
        // B holds only b1 (CODE X2). The orphan, whose PID 99 matches no node, appears under no
        // title.
        assertEquals(1, titles.get(1).contents.size());
        assertEquals("X2", ((XRadarOptionsContent) titles.get(1).contents.get(0)).xRadarOption.getCODE());
    }
}
