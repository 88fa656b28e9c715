/*
 * Drives the weather feedback screen under Robolectric against WeatherServer, whose reports()
 * returns what was posted to it. Before each test, the server's URL goes into the system property.
 * The cached OkHttp client, the Retrofit instance and ApiService's static instance are cleared, so
 * calls reach this server. After each test, the server stops and any injected location fix is
 * removed. Helpers call onActivityResult reflectively to feed in picked photos and places, and
 * click dialog rows to choose the degree and type. The tests then commit and poll the main looper
 * until a toast or the activity finishing shows the outcome.
 */
package cn.com.cynovo.henanmeteor.ui.weatherupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weatherstub.WeatherServer;

/**
 * 天气反馈 from its screen: a report without content is refused with its message; a report with
 * two photos, a place, a degree and a type reaches the weather server's stand-in as one frame,
 * which keeps it; a failed upload closes the loading and leaves the screen for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherUploadActivityTest {
    private WeatherServer server;

    @Before
    public void startServer() throws Exception {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        // A client built by an earlier test points elsewhere: the next call builds it anew.
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        // ApiService keeps its own instance in a private static field, which is reset by
        // reflection for the same reason.
        Field upload = network.ApiService.class.getDeclaredField("instance");
        upload.setAccessible(true);
        upload.set(null, null);
    }

    @After
    public void stop() {
        server.stop();
        // Clears the injected fix so that a later test starts without one.
        AMapLocationClient.testLocation = null;
    }

    private static void result(Activity activity, int request, int code, Intent data) throws Exception {
        // onActivityResult is protected, so it is called reflectively to deliver a result as if a
        // picker had returned.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(activity, request, code, data);
    }

    private static void choose(WeatherUploadActivity activity, int row, int item) {
        activity.findViewById(row).performClick();
        // Clicking the row opens a list dialog. The item is chosen by position, and the same index
        // is passed as its id.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, item, item);
    }

    private static void pickPlace(Activity activity) throws Exception {
        LocationPrev place = new LocationPrev();
        place.setAddress("河南省郑州市金水区");
        place.setLatitude(34.80);
        place.setLongitude(113.66);
        Bundle location = new Bundle();
        location.putParcelable("selectedLocationInfo", place);
        // Request and result codes are both 100, with the place stored under selectedLocationInfo
        // inside a location bundle.
        result(activity, 100, 100, new Intent().putExtra("location", location));
    }

    private static LocalMedia photo(Activity activity, String name) throws Exception {
        // Writes a real 4 by 4 JPEG into the cache folder. The plain path and the compressed path
        // both point at it and the media is marked compressed, so either path finds the file.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        media.setWidth(4);
        media.setHeight(4);
        return media;
    }

    @Test
    public void reportWithoutContentIsRefused() {
        WeatherUploadActivity activity = Robolectric.buildActivity(WeatherUploadActivity.class).setup().get();
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入天气反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void happenTimeDialogStartsAtNow() {
        WeatherUploadActivity activity = Robolectric.buildActivity(WeatherUploadActivity.class).setup().get();
        // The seconds are fixed at 00, so the shown time is compared only to the minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA);
        String before = format.format(new Date());
        activity.findViewById(R.id.a_weatherupload_happentime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        String shown = activity.binding.tvHappenTime.getText().toString();
        // Either the minute before the click or the minute after it is accepted, in case a minute
        // boundary passes during the test.
        assertTrue(shown, shown.equals(before) || shown.equals(format.format(new Date())));
    }

    @Test
    public void reportWithTwoPhotosReachesTheServer() throws Exception {
        AMapLocation fix = new AMapLocation("test");
        fix.setLatitude(34.80);
        fix.setLongitude(113.66);
        // The fix is set before the activity is built, so it is in place from the moment the
        // screen starts.
        AMapLocationClient.testLocation = fix;
        WeatherUploadActivity activity = Robolectric.buildActivity(WeatherUploadActivity.class).setup().get();
        activity.binding.etContent.setText("冰雹砸坏了车");

        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(photo(activity, "a.jpg"));
        photos.add(photo(activity, "b.jpg"));
        // Request code 188 carries the picked photos. Idling lets the adapter take them in before
        // they are counted.
        result(activity, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.adapter.getData().size());

        pickPlace(activity);
        assertEquals("河南省郑州市金水区", activity.binding.tvAddress.getText().toString());

        // Row 1 of the degree list and row 2 of the type list give 中度 and 冰雹, as asserted below.
        choose(activity, R.id.a_weatherupload_disasterdegree, 1);
        choose(activity, R.id.a_weatherupload_disastertype, 2);
        assertEquals("中度", activity.binding.tvDisasterDegree.getText().toString());
        assertEquals("冰雹", activity.binding.tvDisasterType.getText().toString());

        // no server answers: the loading closes and the screen stays
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        activity.findViewById(R.id.btn_commit).performClick();
        // Polls up to 100 times, 50 ms apart, for the failure toast, running main-looper tasks
        // each round.
        for (int i = 0; i < 100 && !"上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("上传失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // After the failure, the loading fragment is gone and the activity stays open for another
        // commit.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        assertFalse(activity.isFinishing());

        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        activity.findViewById(R.id.btn_commit).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("上传成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.reports().get(0);
        // lon and lat are read through the toString of their JSON numbers, so the 34.80 that was
        // set appears as 34.8.
        assertEquals("冰雹砸坏了车 冰雹 中度 河南省郑州市金水区 113.66 34.8", report.get("content").getAsString() + " " + report.get("disasterType").getAsString() + " "
                + report.get("disasterDegree").getAsString() + " " + report.get("address").getAsString() + " " + report.get("lon") + " " + report.get("lat"));
        // Both photos are sent as entries of imageData; the first entry's base64 text must start
        // with the asserted prefix.
        assertEquals(2, report.getAsJsonArray("imageData").size());
        assertTrue(report.getAsJsonArray("imageData").get(0).getAsJsonObject().get("base64").getAsString().startsWith("/9j/"));
    }

    @Test
    public void anUnreadablePhotoFreesTheScreenAndThePlaceGoesWithoutAFix() throws Exception {
        WeatherUploadActivity activity = Robolectric.buildActivity(WeatherUploadActivity.class).setup().get();
        activity.binding.etContent.setText("大风刮倒了树");
        LocalMedia gone = photo(activity, "gone.jpg");
        // Deleting the file after the media is built leaves the screen with a path it cannot read.
        new File(gone.getCompressPath()).delete();
        result(activity, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(gone))));
        pickPlace(activity);
        choose(activity, R.id.a_weatherupload_disasterdegree, 0);
        choose(activity, R.id.a_weatherupload_disastertype, 3);
        activity.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unreadable photo ends the commit with this toast, and the loading fragment is
        // removed.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        // without the photo it goes, with the picked place though the device had no fix
        result(activity, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>()));
        // No fix was injected in this test, so the address sent can only come from the place
        // picked earlier.
        activity.findViewById(R.id.btn_commit).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first report the server kept carries that picked address.
        assertEquals("河南省郑州市金水区", server.reports().get(0).get("address").getAsString());
    }
}
