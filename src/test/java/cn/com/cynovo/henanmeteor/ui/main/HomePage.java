package cn.com.cynovo.henanmeteor.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import S2.ApiService;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.ui.MainActivity;

/** The start run's home page for tests: a sample account signed in, a location fix in Zhengzhou 金水区. */
public final class HomePage {

    /** Opens MainActivity as the sample account (the server's stand-in must run) and lets its loads finish. */
    public static MainActivity open(String phone) throws Exception {
        UserInfo user = null;
        String accounts = new String(Files.readAllBytes(Paths.get("stubs/data/accounts.json")), StandardCharsets.UTF_8);
        for (JsonElement account : JsonParser.parseString(accounts).getAsJsonObject().getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                user = new Gson().fromJson(account, UserInfo.class);
            }
        }
        return open(user);
    }

    /** Opens MainActivity as the given user, signed in on this device (the server's stand-in must run). */
    public static MainActivity open(UserInfo user) throws Exception {
        ApiService.saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        fix.setProvince("河南省");
        fix.setCity("郑州市");
        fix.setDistrict("金水区");
        fix.setStreet("花园路");
        fix.setAddrStr("河南省郑州市金水区花园路");
        fix.setAdCode("410105");
        LocationClient.testLocation = fix;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper for three seconds, so that the stand-in's answers arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private HomePage() {
    }
}
