/*
 * Drives the satellite cloud screen, CloudFragment, from its home tile, using the
 * FramePlayerScreens helpers to sign in, open the tile, wait and advance time. Each test opens the
 * tile and waits until the FY-2 page's ImagesPlayControl holds 10 frames. The tests then check
 * frame order, play timing and looping, sub-tab and pull-to-refresh reloads, switching to the FY-4
 * page, a shorter replacement list, and frames that all fail to load. After each test Glide is
 * torn down and the server stopped.
 */
package cn.com.cynovo.henanmeteor.ui.cloud;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import A0.ModuleFlags;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay;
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
 * 卫星云图 from its home tile on the stand-in's sample data (stubs/data): 12 FY-2 infrared images
 * (the page asks for the last 10), 10 of each other FY-2 / FY-4 channel.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {
    /**
     * Returned by FramePlayerScreens.signIn before each test and stopped after it.
     */
    private WeatherServer server;

    @Before
    public void start() {
        server = FramePlayerScreens.signIn();
    }

    @After
    public void stop() {
        // Resets Glide's singleton, so the next test starts with a new instance.
        Glide.tearDown();
        server.stop();
    }

    /** Taps the 卫星云图 tile and waits for the FY-2 page's frames. */
    private CloudFragment openTile() throws InterruptedException {
        // SK_WXYT is the module code of the tile the helper taps; the CloudFragment returned hosts
        // the FY-2 and FY-4 pager.
        CloudFragment cloud = FramePlayerScreens.openTile("SK_WXYT", CloudFragment.class);
        // Ready only when the FY-2 page exists and its player lists exactly 10 frames.
        waitFor(() -> page(cloud, CloudPageOneFragment.class) != null && frames(page(cloud, CloudPageOneFragment.class).tabHelper).size() == 10);
        return cloud;
    }





    /** Asserts the frames are the channel's, oldest first. */
    private static void assertInTimeOrder(List<ImagePlay> frames, String typeCode) {
        // Every FILEPATH must contain /Satellite/<typeCode>/, and PRODUCTTIME strings must
        // strictly increase. String comparison works as time order because the times share one
        // fixed-width form, such as 2024-07-01 08:00:00.
        for (int i = 0; i < frames.size(); i++) {
            assertTrue(frames.get(i).getFILEPATH(), frames.get(i).getFILEPATH().contains("/Satellite/" + typeCode + "/"));
            if (i > 0) assertTrue(frames.get(i - 1).getPRODUCTTIME().compareTo(frames.get(i).getPRODUCTTIME()) < 0);
        }
    }



    @Test
    public void tileShowsTheLastTenFy2ImagesInTimeOrderAndPlays() throws Exception {
        CloudFragment cloud = openTile();
        assertEquals("卫星云图", cloud.binding.titleBar.tvTitle.getText().toString());
        assertEquals("风云2", cloud.pagerAdapter.getPageTitle(0));
        CloudPageOneFragment fy2 = page(cloud, CloudPageOneFragment.class);
        assertEquals("红外云图", fy2.binding.layoutCloud.tvTitle.getText().toString());
        List<ImagePlay> frames = frames(fy2.tabHelper);
        assertInTimeOrder(frames, "fy2g_hdf_s_ir1_p2_tom");
        // the latest 10 of 12: frames 3..12, the newest shown first
        assertTrue(frames.get(0).getFILEPATH().endsWith("frame_03.png"));
        // Index 9 is the last of the 10 frames, so the newest frame is selected when the page
        // opens.
        assertEquals(9, fy2.tabHelper.currentIndex);
        assertEquals(frames.get(9).getPRODUCTTIME(), fy2.tabHelper.binding.tvTime.getText().toString());
        // The refresh spinner must be off once the first load is done.
        assertFalse(fy2.binding.refreshLayout.isRefreshing());

        // play advances through the frames from the oldest; pause holds the frame
        play(fy2.tabHelper);
        // After 1.6 s of simulated time, play is somewhere in 2..8: past the opening frames but
        // short of the end. The test therefore accepts a range instead of one index.
        advance(1600);
        int shown = fy2.tabHelper.currentIndex;
        assertTrue("index " + shown, shown >= 2 && shown < 9);
        assertEquals(frames.get(shown).getPRODUCTTIME(), fy2.tabHelper.binding.tvTime.getText().toString());
        // A second tap on play pauses. Two more seconds must then leave the index unchanged.
        fy2.tabHelper.binding.ivPlay.performClick();
        assertFalse(fy2.tabHelper.playing);
        advance(2000);
        assertEquals(shown, fy2.tabHelper.currentIndex);
    }

    @Test
    public void playLoopsBackToTheFirstFrameAfterHoldingTheLast() throws Exception {
        CloudFragment cloud = openTile();
        ImagesPlayControl player = page(cloud, CloudPageOneFragment.class).tabHelper;
        play(player);
        // Steps 16 ms at a time for up to 7 s, until the animator stops at the last frame.
        for (int t = 0; t < 7000 && player.animator.isRunning(); t += 16) advance(16);
        assertEquals(9, player.currentIndex);
        assertTrue(player.playing);
        // The last frame is held for a while: the player is still on 9 after 0.5 s, and 0.7 s
        // later the animator has restarted at frame 0 with that frame's time on the label.
        advance(500);
        assertEquals(9, player.currentIndex);
        advance(700);
        assertTrue(player.animator.isRunning());
        assertEquals(0, player.currentIndex);
        assertEquals(((ImagePlay) player.imagePlays.get(0)).getPRODUCTTIME(), player.binding.tvTime.getText().toString());
    }

    @Test
    public void subTabsAndPullToRefreshLoadTheirChannel() throws Exception {
        CloudFragment cloud = openTile();
        CloudPageOneFragment fy2 = page(cloud, CloudPageOneFragment.class);
        // The tab list must be measured and laid out by hand before
        // findViewHolderForAdapterPosition can return a holder. At 1080 × 120 px, position 2 gets
        // bound.
        fy2.binding.rvTabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        fy2.binding.rvTabs.layout(0, 0, 1080, 120);
        fy2.binding.rvTabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tapped tab is recognised by _wv_ in the file paths of its frames.
        waitFor(() -> !frames(fy2.tabHelper).isEmpty() && frames(fy2.tabHelper).get(0).getFILEPATH().contains("_wv_"));
        assertEquals("水汽云图", fy2.binding.layoutCloud.tvTitle.getText().toString());
        assertEquals(10, frames(fy2.tabHelper).size());
        assertInTimeOrder(frames(fy2.tabHelper), "fy2g_hdf_s_wv_p2_tom");

        // pulling the page down reloads the chosen channel
        fy2.tabHelper.reload();
        assertTrue(frames(fy2.tabHelper).isEmpty());
        fy2.tabHelper.binding.ivPlay.performClick();
        assertFalse(fy2.tabHelper.playing);
        // SwipeRefreshLayout offers no public way to fire its listener. The registered mListener
        // is read by reflection and called, as a pull-down would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fy2.binding.refreshLayout)).onRefresh();
        // The spinner stays on while the reload runs. It must be off once 10 frames of the same
        // channel are back.
        assertTrue(fy2.binding.refreshLayout.isRefreshing());
        waitFor(() -> frames(fy2.tabHelper).size() == 10 && !fy2.binding.refreshLayout.isRefreshing());
        assertInTimeOrder(frames(fy2.tabHelper), "fy2g_hdf_s_wv_p2_tom");
    }

    @Test
    public void fy4TabShowsFy4ImagesAndPausesTheFy2Player() throws Exception {
        CloudFragment cloud = openTile();
        CloudPageOneFragment fy2 = page(cloud, CloudPageOneFragment.class);
        play(fy2.tabHelper);
        assertTrue(fy2.tabHelper.playing);

        // Moving the pager to page 1 must pause the FY-2 player; this is checked once the FY-4
        // page has its 10 frames.
        cloud.binding.viewPager.setCurrentItem(1);
        waitFor(() -> page(cloud, CloudPageTwoFragment.class) != null
                && frames(page(cloud, CloudPageTwoFragment.class).tabHelper).size() == 10);
        assertFalse(fy2.tabHelper.playing);
        assertEquals("风云4", cloud.pagerAdapter.getPageTitle(1));
        CloudPageTwoFragment fy4 = page(cloud, CloudPageTwoFragment.class);
        assertInTimeOrder(frames(fy4.tabHelper), "fy4a_hdf_s_ir1_p2_tom");
        assertEquals("红外云图", fy4.binding.layoutCloud.tvTitle.getText().toString());
    }

    @Test
    public void aShorterListAfterPlaybackPlaysOnlyItsFrames() throws Exception {
        ImagesPlayControl player = page(openTile(), CloudPageOneFragment.class).tabHelper;
        play(player);
        // Frames 4..9 replace the list during play, leaving 6 frames (indices 0..5). After 3.5 s
        // more of play, the label must match the frame that the current index points to in the new
        // list.
        player.setData(new ArrayList<>(frames(player).subList(4, 10)));
        play(player);
        advance(3500);
        assertEquals(frames(player).get(player.currentIndex).getPRODUCTTIME(), player.binding.tvTime.getText().toString());
    }

    @Test
    public void framesThatAllFailCloseTheLoadingAndStopPlay() throws Exception {
        ImagesPlayControl player = page(openTile(), CloudPageOneFragment.class).tabHelper;
        ArrayList<ImagePlay> missing = new ArrayList<>();
        // Two frames whose files the server does not hold, timed 08:00 and 08:01.
        for (int i = 0; i < 2; i++) missing.add(new ImagePlay(server.baseUrl() + "Files/none_" + i + ".png", "2024-07-01 08:0" + i + ":00"));
        player.setData(missing);
        player.binding.ivPlay.performClick();
        // Once every frame has failed, the player must stop and remove its loading fragment;
        // waitFor fails the test if that never happens.
        waitFor(() -> !player.playing && !player.loadingFragment.isAdded());
    }
}
