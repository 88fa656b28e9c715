/*
 * Checks where LaunchActivity sends the user, depending on the stored login. storeLogin saves a
 * UserInfo through LoginVM with a token expiry offset from now. launch runs the launcher until it
 * finishes and returns the intent it started. shownFragment opens that intent in LoginActivity to
 * see which login fragment it shows. The first test saves nothing, so it covers the case with no
 * stored login.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.login.LoginActivity;
import cn.com.cynovo.henanmeteor.login.LoginReloadFragment;
import cn.com.cynovo.henanmeteor.login.LoginVerifyFragment;
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM;
import util.AppUtils;

/** The launcher's decision: no stored login, an expired one, a valid one. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** Stores a signed-in user the way LoginVM does after a login. */
    private static void storeLogin(long expiresInMillis) {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo info = new UserInfo();
        info.setUserId("10001");
        info.setPhone("13800000001");
        info.setToken("token-1");
        info.setUserLevelAdCode("410000");
        // The expiry is now plus the offset, formatted by AppUtils.formatTime. An offset of -60
        // 000 ms gives a time one minute past, and 3 600 000 ms gives one an hour ahead.
        info.setTokenExpiration(AppUtils.formatTime(System.currentTimeMillis() + expiresInMillis));
        LoginVM vm = ViewModelFactory.getInstance(app).create(LoginVM.class);
        // Fails here if the save itself did not succeed, so a later failure points at the launcher
        // and not at the setup.
        assertTrue(LoginVM.saveLoginInfo(vm, info));
    }

    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Lets the launcher's posted work run before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher must close itself once it has routed the user.
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    private static Fragment shownFragment(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login.currentFragment;
    }

    @Test
    public void noStoredLoginOpensTheSmsCodeLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shownFragment(next) instanceof LoginVerifyFragment);
    }

    @Test
    public void expiredLoginOpensTheReLogin() {
        storeLogin(-60_000L);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 tells an absent extra apart from the -1 the launcher sends for an
        // expired login.
        assertEquals(-1, next.getIntExtra("loginFailCode", 0));
        assertTrue(shownFragment(next) instanceof LoginReloadFragment);
    }

    @Test
    public void validLoginOpensTheHomePage() {
        storeLogin(3_600_000L);
        // Blanks the in-memory user, so the check below proves the launcher reloaded the id
        // "10001" from storage.
        MyApp.setUserInfo(new UserInfo());
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", MyApp.getUserInfo().getUserId());
    }
}
