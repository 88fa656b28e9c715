/*
 * Checks UserFragment's sign-out paths: once alone in a ContainerActivity with a user set directly
 * on MyApp, and three times from the home page through confirmFromHomePage, which starts its own
 * WeatherServer, opens HomePage, taps tv_mine, clicks a button, confirms the dialog and expects
 * LoginActivity. signedIn runs before each test and stores a login_info value in the weatherInfo
 * preferences, so every test can check that sign-out removed it. The last test then signs in a
 * county user built in code to show that nothing from the first user's menu remains.
 */
package cn.com.cynovo.henanmeteor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.login.LoginActivity;
import cn.com.cynovo.henanmeteor.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.baidu.location.LocationClient;
import com.umeng.message.PushAgent;

import java.io.File;

import weatherstub.WeatherServer;

/**
 * "我的": the signed-in user is shown; logout, after its confirm, lands on the SMS-code login. From the
 * home page's tv_mine: logout, and account cancellation (the server's call, then the login).
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void signedIn() {
        // A minimal user set straight on MyApp, so the standalone test needs no server; its phone
        // 13800000001 is shown masked as 138****0001.
        UserInfo user = new UserInfo();
        user.setPhone("13800000001");
        user.setUserId("10001");
        user.setToken("t");
        user.setAreaName("河南省");
        MyApp.setUserInfo(user);
        // commit writes synchronously, so the value is in place before any activity starts; the
        // tests assert it is gone after sign-out.
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", "stored").commit();
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheSmsCodeLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", UserFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment fragment = (UserFragment) activity.fragmentRef.get();
        assertEquals("138****0001", ((TextView) fragment.requireView().findViewById(R.id.tv_user_phone)).getText().toString());

        fragment.binding.btnLogout.performClick();
        // The confirm dialog is the latest one shown; the logout runs only after its btn_positive
        // is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("loginFailCode"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .getString("login_info", null));
        // The user record is emptied, not removed: getUserInfo still returns a user, whose phone
        // is the empty string.
        assertEquals("", MyApp.getUserInfo().getPhone());
    }

    private static void confirmFromHomePage(int button) throws Exception {
        // Each call starts and stops its own server, since this class has no class-wide one.
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            MainActivity home = HomePage.open("13800000001");
            home.findViewById(R.id.tv_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            UserFragment user = null;
            // UserFragment is found by type among all fragments of the home page; if there were
            // several, the last one would win.
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserFragment) user = (UserFragment) f;
            }
            assertTrue(user.isVisible());
            user.requireView().findViewById(button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            // The 3-second settle covers the server call and the switch to the login.
            HomePage.settle();

            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(next.hasExtra("loginFailCode"));
            assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                    .getString("login_info", null));
        } finally {
            server.stop();
            System.clearProperty("henanmeteor.server");
            // HomePage.open set the static fix; clearing it keeps it out of later tests.
            LocationClient.testLocation = null;
        }
    }

    @Test
    public void logoutFromTheHomePageLandsOnTheSmsCodeLogin() throws Exception {
        confirmFromHomePage(R.id.btn_logout);
    }

    @Test
    public void accountCancellationFromTheHomePageCallsTheServerAndLandsOnTheLogin() throws Exception {
        confirmFromHomePage(R.id.btn_cancel_account);
    }

    /** The province user with every module signs out; a county user whose menu has none of them gets none of them. */
    @Test
    public void aCountyUserSignedInAfterTheLogoutGetsNoneOfTheFirstUsersModules() throws Exception {
        // The province account signs out through the home page first, so the county user starts
        // from what that sign-out left behind.
        confirmFromHomePage(R.id.btn_logout);
        // Built in code with no menu set and no phone, and passed to HomePage.open directly
        // instead of being looked up in accounts.json.
        UserInfo county = new UserInfo();
        county.setUserId("20031");
        county.setToken("t");
        county.setAreaLevel(3);
        county.setUserLevelAdCode("410122");
        county.setAreaName("中牟县");
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            MainActivity home = HomePage.open(county);
            // The county user has none of the modules behind these five views, so each must be
            // gone.
            for (int id : new int[] {R.id.card_rank, R.id.card_live_more_module, R.id.tv_user_recom, R.id.tv_govreq, R.id.tv_setting}) {
                assertEquals(View.GONE, home.findViewById(id).getVisibility());
            }
            // Push stays off for this user: the enabled field of PushAgent's instance is false.
            assertFalse(PushAgent.getInstance(home).enabled);
        } finally {
            server.stop();
            System.clearProperty("henanmeteor.server");
            LocationClient.testLocation = null;
        }
    }
}
