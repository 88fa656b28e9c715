/*
 * Drives the forecast query screen through ContainerActivity against a local WeatherServer on the
 * sample data, and checks the row-picking rule in FcstConsumer on its own. start() clears the
 * static RetrofitClient and MainRepository caches, then wraps the shared OkHttp client with an
 * interceptor that records each request's iquery parameter into queries, which the UI test later
 * searches for the expected data query. waitFor pumps the main looper while background network
 * work finishes, and stations reads a page's ranking in adapter order. stop() tears down Glide and
 * the server and clears the server property, so the next test starts without them.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.ImageShowActivity;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.bean.comprehensive.fcstweather.FcstRank;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fcst.FcstConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherstub.WeatherServer;

/** 预报查询 (deprecated, no tile) in the app's fragment host, on the stand-in server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class FcstQueryTest {
    private WeatherServer server;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        // Set before the client is rebuilt below, so the rebuilt client can see this test's
        // address.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        // Clearing the static client, Retrofit and repository means nothing built for an earlier
        // test's server is reused.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        // The constructor is called only for its effect on the static fields: the next line calls
        // newBuilder on RetrofitClient.okHttpClient, so that field must be non-null here.
        new RetrofitClient();
        // newBuilder keeps the existing client's settings and adds one interceptor, so requests
        // still go out as before but each one's iquery value is recorded first.
        RetrofitClient.okHttpClient = RetrofitClient.okHttpClient.newBuilder().addInterceptor(chain -> {
            // Interceptors run on OkHttp's worker threads while the test thread reads the list,
            // hence the lock.
            synchronized (queries) {
                // queryParameter yields null when a request has no iquery, so the list can hold
                // nulls.
                queries.add(chain.request().url().queryParameter("iquery"));
            }
            return chain.proceed(chain.request());
        }).build();
        // Dropped again after the client swap, so no Retrofit made around the unwrapped client is
        // kept.
        RetrofitClient.retrofit = null;
    }

    @After
    public void stop() {
        // Glide keeps a process-wide instance; tearing it down keeps this test's image loads from
        // outliving the server stopped next.
        Glide.tearDown();
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_PROPERTY);
    }

    /**
     * Each of up to 1000 rounds advances the paused main looper by 50 ms of virtual time, runs
     * what is due, tests the condition, then sleeps 20 ms of real time so background threads can
     * deliver; the limit is 1000 × 20 ms = 20 s of real sleep and 50 s of looper time before the
     * test fails.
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
     * Names come in the order the ranking adapter holds them, so list comparisons also check the
     * sort.
     */
    private static List<String> stations(BaseFcstWeatherFragment page) {
        List<String> names = new ArrayList<>();
        for (FcstRank rank : page.rankAdapter.getData()) names.add(rank.getStationName());
        return names;
    }

    @Test
    public void showsTheLatestImageAndRankingPerPeriodAndElement() throws Exception {
        // ContainerActivity builds the fragment named by the fragment_name extra, and fragmentRef
        // gives that instance back for inspection.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", FcstWeatherFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FcstWeatherFragment host = (FcstWeatherFragment) activity.fragmentRef.get();
        assertEquals("预报查询", host.binding.titleBar.titleText.getText().toString());

        // rain: the newest prediction time's first period, its ranking
        waitFor(() -> host.pagerAdapter.getPage(0) instanceof BaseFcstWeatherFragment
                && ((BaseFcstWeatherFragment) host.pagerAdapter.getPage(0)).images.size() == 2);
        // Two images means both forecast periods of the newest prediction time arrived; the page
        // is cast only after the wait has seen it is a BaseFcstWeatherFragment.
        BaseFcstWeatherFragment rain = (BaseFcstWeatherFragment) host.pagerAdapter.getPage(0);
        assertTrue(queries.contains("Image.GetLatestDataListByTypeCode|3|String;i_hn_rainpng_app2"));
        // The time line is the prediction time, two spaces, then the period label of the selected
        // tab.
        assertEquals("2024-06-01 20:00:00  000-024", rain.binding.timeText.getText().toString());
        assertEquals(List.of("驻马店", "信阳", "郑州"), stations(rain));

        // the second period tab
        BaseQuickAdapter<?, ?> tabs = (BaseQuickAdapter<?, ?>) rain.binding.tabList.getAdapter();
        // The listener is invoked directly with position 1, the second period, which skips touch
        // handling on the tab list.
        tabs.getOnItemClickListener().onItemClick(tabs, rain.binding.tabList, 1);
        assertEquals("2024-06-01 20:00:00  024-048", rain.binding.timeText.getText().toString());
        assertEquals(List.of("信阳", "南阳"), stations(rain));

        // the image button opens the shown image full-screen
        rain.binding.actionButton.performClick();
        // getNextStartedActivity returns the intent recorded by the click without launching it.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());

        // the wind page
        host.binding.viewPager.setCurrentItem(2);
        waitFor(() -> host.pagerAdapter.getPage(2) instanceof BaseFcstWeatherFragment
                && ((BaseFcstWeatherFragment) host.pagerAdapter.getPage(2)).images.size() == 2);
        // The wind page is awaited the same way as the rain page, with its own two images.
        BaseFcstWeatherFragment wind = (BaseFcstWeatherFragment) host.pagerAdapter.getPage(2);
        assertTrue(queries.contains("Image.GetLatestDataListByTypeCode|3|String;i_hn_windpng_app2"));
        assertEquals(View.VISIBLE, wind.binding.windExtraTitle.getVisibility());
        assertEquals(List.of("三门峡"), stations(wind));

        // The title bar's back button finishes the host activity once the looper has run the
        // click's follow-up work.
        host.binding.titleBar.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void latestImagesKeepTheNewestPredictionTimeInPeriodOrder() {
        // Three rows: one from the older 08:00 run and two from the 20:00 run listed with the
        // later period first; only the 20:00 row for 000-024 carries a RANK array.
        Object answer = JsonParser.parseString("{\"Rows\":["
                + "{\"PREDICTIONTIME\":\"2024-06-01 08:00:00\",\"FORECASTTIME\":\"000-024\",\"FILEPATH\":\"old\"},"
                + "{\"PREDICTIONTIME\":\"2024-06-01 20:00:00\",\"FORECASTTIME\":\"024-048\",\"FILEPATH\":\"b\"},"
                + "{\"PREDICTIONTIME\":\"2024-06-01 20:00:00\",\"FORECASTTIME\":\"000-024\",\"FILEPATH\":\"a\","
                + "\"RANK\":[{\"STATIONNAME\":\"郑州\",\"VALUE\":2.5}]}]}");
        List<FcstConsumer.FcstImage> images = FcstConsumer.latestImages(answer);
        // latestImages drops the 08:00 row and orders the rest by period, so "a" (000-024) comes
        // before "b" (024-048) even though the answer lists b first.
        assertEquals(2, images.size());
        assertEquals("a", images.get(0).getUrl());
        assertEquals("b", images.get(1).getUrl());
        assertEquals(new FcstRank("郑州", 2.5), images.get(0).getRanks().get(0));
        // A row without RANK yields an empty list, not null.
        assertEquals(0, images.get(1).getRanks().size());
        // No rows gives an empty list rather than an error.
        assertEquals(0, FcstConsumer.latestImages(JsonParser.parseString("{\"Rows\":[]}")).size());
    }
}
