/*
 * Exercises the live module selection screen in two ways. The first test hosts
 * FunctionSelectFragment alone in ContainerActivity, with a user from user() holding one shown and
 * one hidden module under the same parent and a saved list holding the shown one. It ticks and
 * moves the hidden module, saves, and checks the saved list, the user's menu and a reopened
 * screen. The second test starts a WeatherServer, opens the home page through HomePage for a
 * sample account, and toggles one module twice through the screen the home page opens, reading the
 * live tiles each time.
 */
package cn.com.cynovo.henanmeteor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.bean.UserMenu;
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cynovo.henanmeteor.ui.MainActivity;

import com.baidu.location.LocationClient;

import java.io.File;

import weatherstub.WeatherServer;

/**
 * 模块配置 (type_live): a module the user ticks and moves up is saved first in
 * savedLiveFunctionItems and shown in the user's menu, and the screen opens again with that order.
 * From the home page's 更多模块: an unticked module leaves the tiles, a ticked one comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionSelectFragmentTest {

    /**
     * Builds a menu entry from module id, parent id and the show flag, 1 shown and 0 hidden as the
     * later assertions read it.
     */
    private static UserMenu menu(String id, int pid, int show) {
        UserMenu m = new UserMenu();
        m.setMODULEID(id);
        m.setPID(pid);
        m.setISSHOW(show);
        return m;
    }

    @Before
    public void user() {
        UserInfo user = new UserInfo();
        List<UserMenu> menus = new ArrayList<>();
        // Both entries share the parent 1280; only SK_JS_LITE is shown and saved, so the screen
        // opens with it ticked and SK_LD_PRO unticked.
        menus.add(menu("SK_JS_LITE", 1280, 1));
        menus.add(menu("SK_LD_PRO", 1280, 0));
        user.setUserMenu(menus);
        MyApp.setUserInfo(user);
        ArrayList<String> shown = new ArrayList<>();
        shown.add("SK_JS_LITE");
        AppUtils.putList(RuntimeEnvironment.getApplication(), "savedLiveFunctionItems", shown);
    }

    private FunctionSelectFragment open() {
        Bundle args = new Bundle();
        // type_live selects the live module list, and the arguments travel in the bundle extra for
        // the hosted fragment.
        args.putString("type_param", "type_live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", FunctionSelectFragment.class.getName())
                .putExtra("bundle", args);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FunctionSelectFragment) activity.fragmentRef.get();
    }

    private static List<String> codes(FunctionSelectFragment fragment) {
        List<String> codes = new ArrayList<>();
        for (FunctionItem item : fragment.getFunctions()) {
            // Each code gets + when ticked and - when not, so one string list checks order and
            // state together.
            codes.add(item.getCode() + (item.isSelected() ? "+" : "-"));
        }
        return codes;
    }

    @Test
    public void pickedModuleIsSavedAndRestoredInItsOrder() {
        FunctionSelectFragment fragment = open();
        assertEquals(List.of("SK_JS_LITE+", "SK_LD_PRO-"), codes(fragment));

        // measure(0, 0) passes unspecified specs; the layout pass after it creates the view
        // holders, without which findViewHolderForAdapterPosition returns null.
        fragment.binding.rvFunctions.measure(0, 0);
        fragment.binding.rvFunctions.layout(0, 0, 1080, 1920);
        // Clicking the row ticks SK_LD_PRO at position 1.
        fragment.binding.rvFunctions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A second layout binds the changed row again before its up button is looked up.
        fragment.binding.rvFunctions.layout(0, 0, 1080, 1920);
        // The up button at position 1 moves SK_LD_PRO above SK_JS_LITE.
        fragment.binding.rvFunctions.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_function_up).performClick();
        fragment.binding.btnSave.performClick();

        // Save writes the list in screen order, the moved module first.
        assertEquals(List.of("SK_LD_PRO", "SK_JS_LITE"),
                AppUtils.getList(RuntimeEnvironment.getApplication(), "savedLiveFunctionItems"));
        // Every menu entry is now shown, including the one that started hidden.
        for (UserMenu m : MyApp.getUserInfo().getUserMenu()) {
            assertEquals(1, (int) m.getISSHOW());
        }
        assertTrue(MyApp.getUserInfo().getChoseModuleList().containsKey("SK_LD_PRO"));

        // A freshly opened screen reads the saved order back with both ticked.
        assertEquals(List.of("SK_LD_PRO+", "SK_JS_LITE+"), codes(open()));
    }

    private static void texts(View view, List<String> out) {
        // Collects every TextView's text depth-first, buttons included since Button extends
        // TextView.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Opens 更多模块 from the home page, toggles the named module, saves, and returns the home page's live tiles. */
    private static List<String> toggleFromHomePage(MainActivity home, String name) throws Exception {
        // The live-module setting link opens the selection screen as a fragment tagged fcstSetting
        // inside MainActivity.
        home.findViewById(R.id.tv_module_live_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FunctionSelectFragment fragment = (FunctionSelectFragment) home.getSupportFragmentManager().findFragmentByTag("fcstSetting");
        fragment.binding.rvFunctions.measure(0, 0);
        fragment.binding.rvFunctions.layout(0, 0, 1080, 1920);
        // Every row whose name matches is clicked, each click flipping its tick.
        for (int i = 0; i < fragment.getFunctions().size(); i++) {
            if (fragment.getFunctions().get(i).getName().equals(name)) {
                fragment.binding.rvFunctions.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        fragment.binding.btnSave.performClick();
        HomePage.settle();
        // After save the screen must have been removed from the home page.
        assertFalse(fragment.isAdded());
        View live = home.findViewById(R.id.vp_live);
        // The live tile pager gets a fixed 1080×800 size so its tiles are created and their texts
        // can be read.
        live.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        live.layout(0, 0, 1080, 800);
        List<String> tiles = new ArrayList<>();
        texts(live, tiles);
        return tiles;
    }

    @Test
    public void moduleTickedInMoreModulesBecomesAHomeTile() throws Exception {
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            MainActivity home = HomePage.open("13800000001");
            // The account starts with 雷达专业版 ticked; the first toggle removes its tile and the
            // second brings it back.
            assertFalse(toggleFromHomePage(home, "雷达专业版").contains("雷达专业版"));
            assertTrue(toggleFromHomePage(home, "雷达专业版").contains("雷达专业版"));
        } finally {
            server.stop();
            System.clearProperty("henanmeteor.server");
            // Cleanup sits in finally, so a failing assertion still stops the server and clears
            // the property and the static test location.
            LocationClient.testLocation = null;
        }
    }
}
