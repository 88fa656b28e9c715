/*
 * Shared helpers for the frame-player screen tests. signIn starts a local WeatherServer, clears
 * cached network and repository singletons, and stores a signed-in province user both in MyApp and
 * in preferences. openTile then opens a module screen from the home page. The remaining helpers
 * find fragments, poll the main looper, and drive ImagesPlayControl: play starts playback and
 * advance steps time forward in 16 ms frames to match the paused Choreographer.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import A0.ModuleFlags;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import n0.FunctionCallback;
import util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import weatherstub.WeatherServer;

/** What the frame-player screens' tests share: a signed-in province user on the stand-in, a home tile, the player. */
public final class FramePlayerScreens {
    private FramePlayerScreens() {
    }

    /** Starts the stand-in and stores a signed-in province user; animation frames follow the clock. */
    public static WeatherServer signIn() {
        // Pausing the Choreographer with a 16 ms frame delay makes animation frames advance only
        // as the looper clock is moved.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        // Cleared so the client, Retrofit and repository are rebuilt with the new server address.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        // Area level 1 with code 410000 is the province-level user the screens expect.
        user.setAreaLevel(1);
        user.setUserLevelAdCode("410000");
        // Expires 86400000 ms, one day, after now, so the stored login stays valid during the
        // test.
        user.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + 86_400_000L));
        MyApp.setUserInfo(user);
        String json = new json.JsonParser().toJson(user);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < json.length(); i++) stored.append("\\u").append(Integer.toHexString(json.charAt(i)));
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", stored.toString()).commit();
        return server;
    }

    /** Taps the live tile of the module code on the home page and waits for its screen. */
    public static <T extends Fragment> T openTile(String code, Class<T> screen) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home fragment before tapping, since it is attached asynchronously.
        waitFor(() -> find(activity.getSupportFragmentManager().getFragments(), MainFragment.class) != null);
        MainFragment main = find(activity.getSupportFragmentManager().getFragments(), MainFragment.class);
        Map<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put(code, new UserMenu());
        // A one-entry module map makes the selected live tile the one for code.
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_LIVE, modules).get(0);
        new FunctionCallback(main, 3).onFunctionClick(tile);
        waitFor(() -> find(activity.getSupportFragmentManager().getFragments(), screen) != null);
        return find(activity.getSupportFragmentManager().getFragments(), screen);
    }

    /**
     * Returns the first fragment of the type, or null when there is none.
     */
    public static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Searches only the host's child fragments, not the activity's.
     */
    public static <T> T page(Fragment host, Class<T> type) {
        return find(host.getChildFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    public static List<ImagePlay> frames(ImagesPlayControl player) {
        // A null player yields an empty, modifiable list.
        return player == null ? new ArrayList<>() : (List<ImagePlay>) player.imagePlays;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of advancing the looper clock 50 ms (15 s of looper time) with short
        // real sleeps for background threads. Fails with "timed out" if the condition never holds.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Starts playback with the play button, once every frame is loaded. */
    public static void play(ImagesPlayControl player) throws InterruptedException {
        player.binding.ivPlay.performClick();
        // Waits until every frame's bitmap is loaded and the animator is running.
        waitFor(() -> player.bitmaps.size() == player.imagePlays.size() && player.animator != null && player.animator.isRunning());
    }

    /** Lets ms of time pass, frame by frame. */
    public static void advance(int ms) {
        // Rounds up to whole 16 ms frames: advance(40) runs three steps, 48 ms.
        for (int t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
