/*
 * Robolectric test that opens the 气象农事通 module (YB_NST) from a home tile in MainActivity and
 * drives the two tabs of FarmWorkFragment. A new WeatherServer serves each test. Setup points
 * RetrofitClient at it through SERVER_PROPERTY, clears the cached clients and MainRepository, and
 * puts a signed-in UserInfo into MyApp. The harvest table child is checked for its first row
 * order, for the order after each sort button, for the indicator visibility and for a town change
 * through the AddressPicker dialog. The second tab's material list is checked once its lazyLoaded
 * flag is set.
 */
package cn.com.cynovo.henanmeteor.ui.farmwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.cynovo.common_base.bean.MaterialInfo;
import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.FarmWork;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import A0.ModuleFlags;
import n0.FunctionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weatherstub.WeatherServer;

/** 气象农事通 from its home tile on the sample data: the harvest table of a town, sorted both ways; the farm materials. */
@RunWith(RobolectricTestRunner.class)
public class FarmWorkFragmentTest {
    /**
     * An instance field, because each test starts and stops its own server.
     */
    private WeatherServer server;

    @Before
    public void start() {
        server = WeatherServer.start(new File("stubs/data"));
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl());
        RetrofitClient.okHttpClient = null;
        RetrofitClient.retrofit = null;
        MainRepository.instance = null;
        UserInfo user = new UserInfo();
        user.setUserId("10001");
        user.setToken("t");
        // Only the user id and token are set, which is enough for requests to carry a signed-in
        // user.
        MyApp.setUserInfo(user);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the first fragment of the given type in the activity's manager, or null while none
     * is attached.
     */
    private static <T> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Same search as find, but in the host fragment's child manager.
     */
    private static <T> T child(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, each advancing looper time by 50 ms and sleeping 20 ms: roughly 20
        // seconds of real time before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static List<String> villages(FarmWorkChildFirstFragment table) {
        List<String> codes = new ArrayList<>();
        // Each row becomes the area code from index 9 onward plus the village name, for example
        // "203黄店村". An area code shorter than nine characters would throw
        // StringIndexOutOfBoundsException.
        for (FarmWork.Children row : table.getWorkList()) codes.add(row.getAreacode().substring(9) + row.getVillage());
        return codes;
    }

    @Test
    public void harvestTableOfATownSortsBothWaysAndTheMaterialsTabLists() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(activity, MainFragment.class) != null);
        Map<String, UserMenu> modules = new LinkedHashMap<>();
        modules.put("YB_NST", new UserMenu());
        FunctionItem tile = ModuleFlags.selectModules(ModuleFlags.TYPE_FCST, modules).get(0);
        // The callback is bound to the home fragment; its second argument is taken as the code
        // gives it.
        new FunctionCallback(find(activity, MainFragment.class), 4).onFunctionClick(tile);
        waitFor(() -> find(activity, FarmWorkFragment.class) != null
                && child(find(activity, FarmWorkFragment.class), FarmWorkChildFirstFragment.class) != null);
        FarmWorkFragment farm = find(activity, FarmWorkFragment.class);
        FarmWorkChildFirstFragment table = child(farm, FarmWorkChildFirstFragment.class);

        // the first town of the asset, its villages as the server lists them
        waitFor(() -> table.getWorkList().size() == 4);
        assertEquals("郑州市中牟县官渡镇小麦收割遥感监测列表", table.binding.tvTitle.getText().toString());
        // Before any sort button is pressed, the rows keep the order in which the server lists
        // them.
        assertEquals(List.of("203黄店村", "201官渡村", "204大孟村", "202西校村"), villages(table));

        table.binding.btnExpand.performClick();
        // The first press sorts ascending by area code and shows the expand indicator; the next
        // press on the same button reverses the order.
        assertEquals(List.of("201官渡村", "202西校村", "203黄店村", "204大孟村"), villages(table));
        assertEquals(View.VISIBLE, table.binding.expandIndicator.getVisibility());
        table.binding.btnExpand.performClick();
        assertEquals(List.of("204大孟村", "203黄店村", "202西校村", "201官渡村"), villages(table));
        table.binding.btnCollapse.performClick(); // the other button starts ascending again
        assertEquals(List.of("201官渡村", "202西校村", "203黄店村", "204大孟村"), villages(table));
        assertEquals(View.GONE, table.binding.expandIndicator.getVisibility());
        assertEquals(View.VISIBLE, table.binding.collapseIndicator.getVisibility());

        // another town from the address picker
        table.binding.btnDistrict.performClick();
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // Index 1 of the third wheel is picked before OK is pressed.
        picker.getWheelLayout().getThirdWheelView().setValue(1); // 狼城岗镇
        picker.getOkView().performClick();
        // The new town has two rows, and its name replaces the area label.
        waitFor(() -> table.getWorkList().size() == 2);
        assertEquals("狼城岗镇", table.binding.tvArea.getText().toString());

        // 农事交通服务: the o_qxns materials
        farm.binding.tabLayout.getTabAt(1).performClick();
        waitFor(() -> {
            FarmWorkChildSecondFragment list = child(farm, FarmWorkChildSecondFragment.class);
            // The wait ends only after the tab's lazy load has run and its adapter holds all three
            // materials.
            return list != null && list.lazyLoaded && list.getAdapter().getData().size() == 3;
        });
        List<String> titles = new ArrayList<>();
        for (MaterialInfo m : child(farm, FarmWorkChildSecondFragment.class).getAdapter().getData()) titles.add(m.getTITLE());
        assertEquals(List.of("三夏农事气象服务专报", "麦收天气专报", "夏播夏管气象服务"), titles);
    }
}
