/*
 * Runs the login flows of LoginActivity against a local WeatherServer started once for the whole
 * class. Helpers tap through the screens, then either idle the main looper for a fixed time or
 * wait until another activity is started. Results are read from the latest toast, the started
 * intent and the user stored in MyApp. The one-tap test swaps in its own server and account file
 * and restores the shared server in finally.
 */
package cn.com.cynovo.henanmeteor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import numberauth.NumberAuth;
import weatherstub.WeatherServer;

/** The three login screens, through LoginActivity, against the weather server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static WeatherServer server;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("henanmeteor.server");
    }

    /** Runs the main looper until the activity starts another one, or the time is up. */
    private static Intent nextStarted(LoginActivity activity) throws InterruptedException {
        // Up to 160 rounds of idling plus 50 ms sleeps, about eight seconds. Returns the first
        // started intent, or null when none was started.
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        // A fixed wait of about two seconds, used when the outcome is a toast rather than a new
        // activity.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Returns the view of the first visible fragment of the given type, or fails naming the type.
     */
    private static View shown(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static LoginActivity signInWithPassword(String phone, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.password_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = shown(activity, LoginPwdFragment.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        // Tapping ticks the agreement box, which starts unticked, so login goes ahead without the
        // agreement dialog.
        screen.findViewById(R.id.agreementCheckBox).performClick();
        screen.findViewById(R.id.login).performClick();
        // Returns right after the login tap; callers choose how to wait.
        return activity;
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongAndSignsInWithTheRightOne() throws Exception {
        LoginActivity activity = signInWithPassword("", "x");
        // Checked with no waiting, so the empty-phone check happens on the click itself.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        activity = signInWithPassword("13800000001", "wrong");
        // The wrong-password reply comes back asynchronously, so the looper is run before reading
        // the toast.
        settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        activity = signInWithPassword("13800000001", "Pro@2024");
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("cn.com.cynovo.henanmeteor.ui.MainActivity", next.getComponent().getClassName());
        // A successful login stores the user's id and role in MyApp.
        assertEquals("10001", MyApp.getUserInfo().getUserId());
        assertEquals("PRO", MyApp.getUserInfo().getUserRole().name());
    }

    @Test
    public void smsLoginNeedsTheAgreementAndTheRightCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The SMS screen is the default, so no button is tapped first.
        View screen = shown(activity, LoginVerifyFragment.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000002");
        screen.findViewById(R.id.send_code_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the box unticked, sending a code first shows the agreement dialog.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // No code reaches the server until the agreement is accepted.
        assertNull(server.smsCode("13800000002"));
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        String code = server.smsCode("13800000002");
        assertNotNull(code);
        // The send button stays disabled after a code has been sent.
        assertFalse(screen.findViewById(R.id.send_code_button).isEnabled());

        ((EditText) screen.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        screen.findViewById(R.id.login_button).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.login_button).performClick();
        assertNotNull(nextStarted(activity));
        assertEquals("10002", MyApp.getUserInfo().getUserId());
        assertEquals("DECISION", MyApp.getUserInfo().getUserRole().name());
    }

    @Test
    public void reloginUsesTheStoredTokenAndSwitchOpensTheSmsLogin() throws Exception {
        // A first password login stores the token that the relogin screen reuses.
        assertNotNull(nextStarted(signInWithPassword("13800000001", "Pro@2024")));
        // loginFailCode -1 makes LoginActivity open the relogin screen.
        Intent expired = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginFailCode", -1);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, expired).setup().get();
        shown(activity, LoginReloadFragment.class).findViewById(R.id.login_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(activity, LoginVerifyFragment.class);

        // A new activity, because the first one has already switched screens.
        activity = Robolectric.buildActivity(LoginActivity.class, expired).setup().get();
        shown(activity, LoginReloadFragment.class).findViewById(R.id.login_button).performClick();
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("cn.com.cynovo.henanmeteor.ui.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void oneTapLoginRefusesAnUnknownNumberAndSignsTheDevicesNumberIn() throws Exception {
        File data = tmp.newFolder("data");
        // A one-account data folder, so any other number is unknown to this server.
        Files.write(new File(data, "accounts.json").toPath(), ("{\"accounts\": [{\"phone\": \"13912345678\", \"userId\": \"20417\","
                + " \"areaLevel\": 3, \"userLevelAdCode\": \"411302\", \"cityCode\": \"411300\", \"areaName\": \"宛城区\"}]}").getBytes(StandardCharsets.UTF_8));
        WeatherServer own = WeatherServer.start(data);
        System.setProperty("henanmeteor.server", own.baseUrl());
        // Granted so the activity can read the device's phone state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            // The number NumberAuth reports as the device's own.
            NumberAuth.deviceNumber = "13800000001";
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.findViewById(R.id.login_location_button).performClick();
            settle();
            assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

            NumberAuth.deviceNumber = "13912345678";
            activity.findViewById(R.id.password_login_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping this button with the known number set completes the one-tap login.
            shown(activity, LoginPwdFragment.class).findViewById(R.id.get_verify_code).performClick();
            Intent next = nextStarted(activity);
            assertEquals("cn.com.cynovo.henanmeteor.ui.MainActivity", next.getComponent().getClassName());
            assertEquals("20417", MyApp.getUserInfo().getUserId());
        } finally {
            // Restores the static number and points the property back at the class server so later
            // tests use it.
            NumberAuth.deviceNumber = null;
            own.stop();
            System.setProperty("henanmeteor.server", server.baseUrl());
        }
    }
}
