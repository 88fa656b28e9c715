package weatherstub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ui.LaunchActivity;
import numberauth.NumberAuth;

/**
 * The start run (README): starts the app the way Android does (MyApp, then LaunchActivity) with the
 * weather server's stand-in on a data folder, and prints what each screen shows. Not a test: run it
 * with -Dtest=StartRun. Options (system properties):
 *   start.data     the server's data folder (default stubs/data)
 *   start.login    PHONE:PASSWORD: sign in on the password screen
 *   start.relaunch true: after signing in, start the app again
 *   start.location LAT,LON,PROVINCE,CITY,DISTRICT,ADCODE: the fix the device's location service gives
 *                  (and the location permission granted), e.g. 34.75,113.62,河南省,郑州市,金水区,410105
 *   start.phone    PHONE: the device's number that the carrier's number service gives (and the phone
 *                  permission granted); without start.login, taps 本机号码一键登录 on the SMS login
 *   start.wait     seconds to wait before that new start (with -Dweatherstub.tokenSeconds=N the
 *                  server's tokens last N seconds, so a stored login can expire meanwhile)
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() throws Exception {
        WeatherServer server = WeatherServer.start(new File(System.getProperty("start.data", "stubs/data")));
        String location = System.getProperty("start.location");
        if (location != null) {
            String[] f = location.split(",");
            BDLocation fix = new BDLocation();
            fix.setLatitude(Double.parseDouble(f[0]));
            fix.setLongitude(Double.parseDouble(f[1]));
            fix.setProvince(f[2]);
            fix.setCity(f[3]);
            fix.setDistrict(f[4]);
            fix.setAdCode(f[5]);
            fix.setAddrStr(f[2] + f[3] + f[4]);
            LocationClient.testLocation = fix;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            NumberAuth.deviceNumber = phone;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            Activity screen = follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());
            String login = System.getProperty("start.login");
            if (login != null && screen instanceof FragmentActivity) {
                String[] parts = login.split(":", 2);
                click(screen, R.id.password_login_button);
                View pwd = top((FragmentActivity) screen);
                ((EditText) pwd.findViewById(R.id.et_phone)).setText(parts[0]);
                ((EditText) pwd.findViewById(R.id.et_pwd)).setText(parts.length > 1 ? parts[1] : "");
                pwd.findViewById(R.id.agreementCheckBox).performClick();
                pwd.findViewById(R.id.login).performClick();
                screen = follow(screen);
            } else if (phone != null && screen.findViewById(R.id.login_location_button) != null) {
                click(screen, R.id.login_location_button);
                screen = follow(screen);
            }
            if (Boolean.getBoolean("start.relaunch")) {
                Thread.sleep(Duration.ofSeconds(Long.getLong("start.wait", 0L)).toMillis());
                follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());
            }
        } finally {
            server.stop();
        }
    }

    /** Waits for the screen to settle, prints it, and moves to the activity it starts, if any. */
    private static Activity follow(Activity activity) throws InterruptedException {
        while (true) {
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    System.out.println("--> asks the system: " + next.getAction());
                    next = null;
                }
                if (next == null && !activity.isFinishing()) {
                    Thread.sleep(50);
                    if (i > 20) break;
                }
            }
            print(activity);
            if (next == null) {
                return activity;
            }
            System.out.println("--> starts " + next.getComponent().getShortClassName() + " " + (next.getExtras() == null ? "" : next.getExtras()));
            try {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View top(FragmentActivity activity) {
        Fragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) last = f;
        }
        return last.requireView();
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        if (!activity.isFinishing()) {
            print(activity.getWindow().getDecorView(), "  ");
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("  [dialog]");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty() || view instanceof EditText) {
                System.out.println(indent + view.getClass().getSimpleName() + name(view) + ": " + shown.replace('\n', ' '));
            }
        } else if (view.getId() != View.NO_ID && view.isClickable()) {
            System.out.println(indent + view.getClass().getSimpleName() + name(view) + " (button)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
