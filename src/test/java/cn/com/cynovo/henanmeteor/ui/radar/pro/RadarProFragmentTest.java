/*
 * Exercises the four-page radar screen opened from its home tile. FramePlayerScreens supplies
 * sign-in, tile opening, page lookup, frame lists, play and clock advance. Each test gets a fresh
 * signed-in server in start, and stop tears down Glide and that server. The tests check the frame
 * order and the minutes between frames, and where playback stands after a fixed time. They also
 * check that leaving a page pauses its player, and that picking another city on the station page
 * replaces its frames.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro;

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
 * 雷达专业版 from its home tile on the stand-in's sample data (stubs/data): 24 Henan mosaic frames,
 * 24 national ones, 12 of 郑州's station radar (the page asks for the last 10) and 10 of 洛阳's.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarProFragmentTest {
    private WeatherServer server;

    @Before
    public void start() {
        // Each test gets its own server from signIn; it is stopped in stop.
        server = FramePlayerScreens.signIn();
    }

    @After
    public void stop() {
        // Glide.tearDown clears Glide's global instance, so no image state carries into the next
        // test.
        Glide.tearDown();
        server.stop();
    }

    /** Taps the 雷达专业版 tile and waits for the mosaic page's frames. */
    private RadarFragment openTile() throws InterruptedException {
        RadarFragment host = FramePlayerScreens.openTile("SK_LD_PRO", RadarFragment.class);
        // page() returns null until the pager has created the first page, so it is checked before
        // the loader's frame count of 24.
        waitFor(() -> page(host, RadarPageOneFragment.class) != null && frames(page(host, RadarPageOneFragment.class).radarLoader).size() == 24);
        return host;
    }





    /** Asserts the frames are oldest first, step minutes apart. */
    private static void assertInTimeOrder(List<ImagePlay> frames, int step) {
        // Parses each PRODUCTTIME as yyyy-MM-dd HH:mm:ss and requires every consecutive gap to be
        // exactly step minutes. A frame out of order gives a negative gap and fails. For 24 mosaic
        // frames at step 6 this checks 23 gaps.
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (int i = 1; i < frames.size(); i++) {
            long gap = Duration.between(java.time.LocalDateTime.parse(frames.get(i - 1).getPRODUCTTIME(), f),
                    java.time.LocalDateTime.parse(frames.get(i).getPRODUCTTIME(), f)).toMinutes();
            assertEquals(step, gap);
        }
    }



    @Test
    public void tileShowsTheHenanMosaicInTimeOrderAndPlays() throws Exception {
        RadarFragment host = openTile();
        assertEquals("气象雷达", host.binding.titleBinding.titleText.getText().toString());
        assertEquals(4, host.pagerAdapter.getCount());
        RadarPageOneFragment mosaic = page(host, RadarPageOneFragment.class);
        assertEquals("河南雷达拼图", mosaic.binding.mapLayout.mapTitle.getText().toString());
        List<ImagePlay> frames = frames(mosaic.radarLoader);
        assertInTimeOrder(frames, 6);
        // Once loaded, the loader sits on the newest frame, index 23 of 24, and tvTime shows that
        // frame's PRODUCTTIME.
        assertEquals(23, mosaic.radarLoader.currentIndex);
        assertEquals(frames.get(23).getPRODUCTTIME(), mosaic.radarLoader.binding.tvTime.getText().toString());

        play(mosaic.radarLoader);
        // Play starts from the last frame. After 1.6 s the index must have wrapped past 0 and
        // moved at least two frames, without reaching 23 again.
        advance(1600);
        int shown = mosaic.radarLoader.currentIndex;
        assertTrue("index " + shown, shown >= 2 && shown < 23);
        // ivPlay toggles play, so clicking it while playing pauses. Two more seconds of clock then
        // leave the index where it was.
        mosaic.radarLoader.binding.ivPlay.performClick();
        assertFalse(mosaic.radarLoader.playing);
        advance(2000);
        assertEquals(shown, mosaic.radarLoader.currentIndex);
    }

    @Test
    public void nationalTabShowsItsFramesAndChangingTabPausesTheMosaic() throws Exception {
        RadarFragment host = openTile();
        RadarPageOneFragment mosaic = page(host, RadarPageOneFragment.class);
        play(mosaic.radarLoader);
        assertTrue(mosaic.radarLoader.playing);

        // Page 2 is the national mosaic, whose frames sit in pageHelper rather than radarLoader.
        // Selecting it must stop the Henan mosaic's playback.
        host.binding.viewPager.setCurrentItem(2);
        waitFor(() -> frames(page(host, RadarPageThreeFragment.class).pageHelper).size() == 24);
        assertFalse(mosaic.radarLoader.playing);
        assertEquals(2, host.currentPage);
        assertEquals("全国雷达", host.pagerAdapter.getPageTitle(2));
        RadarPageThreeFragment national = page(host, RadarPageThreeFragment.class);
        assertEquals("全国雷达拼图", national.binding.mapLayout.mapTitle.getText().toString());
        // National frames are 10 minutes apart, against 6 on the Henan mosaic.
        assertInTimeOrder(frames(national.pageHelper), 10);

        play(national.pageHelper);
        // Leaving page 2 for page 1 pauses the national player as well. Idling the looper lets the
        // page change run first.
        host.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(national.pageHelper.playing);
    }

    @Test
    public void leavingTheGisTabPausesItsAnimation() throws Exception {
        RadarFragment host = openTile();
        host.binding.viewPager.setCurrentItem(1);
        // The GIS page counts as ready once its view model holds at least one radar image.
        waitFor(() -> page(host, RadarPageTwoFragment.class) != null && page(host, RadarPageTwoFragment.class).viewModel.getRadarImages().size() > 0);
        RadarPageTwoFragment gis = page(host, RadarPageTwoFragment.class);
        View bar = gis.binding.timeBar;
        // The time bar gets a 1080x150 size so that the tap at (10, 10) lands inside it.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 150);
        tap(bar);
        waitFor(() -> gis.isAnimationRunning() && gis.getAnimator().isRunning());

        host.binding.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the page must stop both its own running flag and its animator.
        assertFalse(gis.isAnimationRunning());
        assertFalse(gis.getAnimator().isRunning());
        // back on the GIS tab one tap plays again
        host.binding.viewPager.setCurrentItem(1);
        tap(bar);
        waitFor(() -> gis.isAnimationRunning() && gis.getAnimator().isRunning());
    }

    /**
     * Sends a DOWN and then an UP at (10, 10), 50 ms apart in event time, straight to
     * dispatchTouchEvent. The view must already be laid out for the point to hit it.
     */
    private static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void singleStationTabLoadsTheLastTenFramesOfThePickedCity() throws Exception {
        RadarFragment host = openTile();
        // Page 3 is the single-station page. It starts on 郑州 and keeps only the last 10 of the 12
        // frames the data holds.
        host.binding.viewPager.setCurrentItem(3);
        RadarPageFourFragment station = page(host, RadarPageFourFragment.class);
        waitFor(() -> frames(station.radarLoader).size() == 10);
        assertEquals("郑州单站雷达", station.binding.mapLayout.mapTitle.getText().toString());
        assertInTimeOrder(frames(station.radarLoader), 6);

        RecyclerView strip = station.binding.tabRecycler;
        // The city strip has 9 entries; position 1 is 洛阳.
        assertEquals(9, strip.getAdapter().getItemCount());
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 120);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("洛阳单站雷达", station.binding.mapLayout.mapTitle.getText().toString());
        // The wait covers both the count and the end of the refresh, because the old city's 10
        // frames would satisfy the count alone.
        waitFor(() -> frames(station.radarLoader).size() == 10 && !station.binding.refreshLayout.isRefreshing());
        // Luoyang's frames are 5 minutes apart against Zhengzhou's 6, so this also shows the list
        // was replaced. currentCity records the picked index.
        assertInTimeOrder(frames(station.radarLoader), 5);
        assertEquals(1, station.currentCity);
    }
}
