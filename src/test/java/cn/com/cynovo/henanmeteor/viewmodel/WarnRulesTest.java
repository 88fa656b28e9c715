/*
 * Exercises WarnsInfoFragmentVM's warning rules under Robolectric, which supplies the Application
 * the view model is built with. The warn helper makes a Zhengzhou warning whose issue time is a
 * given number of minutes before now and whose validity is a number of hours. setUp sets the view
 * model's currentTime to the same clock, so in-force and expired cases are relative to the moment
 * the test runs. Tests pass lists to loadWarns and read the LiveData it fills (sums, per-area
 * levels, types, provincial warnings), or call filterLiveWarns and filterWarns directly with
 * WarnUXStates settings.
 */
package cn.com.cynovo.henanmeteor.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.bean.main.Warn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The warning rules: counts by type and level, validity by issue time and valid hours, the order. */
@RunWith(RobolectricTestRunner.class)
public class WarnRulesTest {
    private WarnsInfoFragmentVM vm;

    /**
     * A warning stays in force until its issue time plus validHours. For example, issued 390
     * minutes ago with 6 hours, it ended 30 minutes ago.
     */
    static Warn warn(String type, String level, String county, String code, int issuedMinutesAgo, int validHours) {
        Warn w = new Warn();
        w.PROVINCE = "河南省";
        w.CITY = "郑州市";
        w.COUNTY = county;
        w.AREACODE = code;
        w.STATIONNAME = "郑州";
        w.STATIONID = "57083";
        w.SIGNALTYPE = type;
        w.SIGNALLEVEL = level;
        w.SIGNAL = type + level;
        // The issue time is stored as text in the same yyyy-MM-dd HH:mm:ss layout the warnings
        // carry. The 60_000L long keeps the millisecond product from overflowing int.
        w.ISSUETIME2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - issuedMinutesAgo * 60_000L));
        w.SIGNALVALIDHOUR = validHours;
        return w;
    }

    @Before
    public void setUp() {
        vm = new WarnsInfoFragmentVM(RuntimeEnvironment.getApplication());
        // Warnings are built after this point, so their times trail currentTime by moments. Every
        // case sits at least 30 minutes from an end time, so that gap never changes a result.
        vm.currentTime = System.currentTimeMillis();
    }

    @Test
    public void countsByTypeAndLevelOfTheWarningsInForce() {
        // In force: 暴雨 blue once and yellow twice, 大风 orange once. The 大风 blue warning ended 30
        // minutes ago and drops out.
        List<Warn> warns = Arrays.asList(
                warn("暴雨", "蓝色", "金水区", "410105", 60, 24),
                warn("暴雨", "黄色", "中牟县", "410122", 120, 24),
                warn("大风", "橙色", "金水区", "410105", 30, 12),
                warn("暴雨", "黄色", "荥阳市", "410182", 10, 3),
                warn("大风", "蓝色", "中牟县", "410122", 390, 6));     // expired: not counted
        vm.loadWarns(new ArrayList<>(warns), false, new WarnUXStates(), false);
        List<WarnSum> sums = vm.sumsLiveData.getValue();
        assertEquals(2, sums.size());
        // The test does not assume the order of the sums, so it picks each row by its type.
        WarnSum rain = sums.get(0).type.equals("暴雨") ? sums.get(0) : sums.get(1);
        WarnSum wind = rain == sums.get(0) ? sums.get(1) : sums.get(0);
        assertEquals(Arrays.asList(1, 2, 0, 0), Arrays.asList(rain.blue, rain.yellow, rain.orange, rain.red));
        assertEquals(Arrays.asList(0, 0, 1, 0), Arrays.asList(wind.blue, wind.yellow, wind.orange, wind.red));
        // each county takes its most severe level in force
        Map<String, String> levels = vm.levelMapLiveData.getValue();
        // 410105 has 暴雨 blue and 大风 orange in force, so it takes orange. 410122 has yellow in
        // force beside an expired blue, so it takes yellow.
        assertEquals("橙色", levels.get("410105"));
        assertEquals("黄色", levels.get("410122"));
        assertEquals(new HashSet<>(Arrays.asList("暴雨", "大风")), new HashSet<>(vm.typesLiveData.getValue()));
        // no warning: one "-" row of zeros
        ArrayList<WarnSum> none = new ArrayList<>();
        // countLevels adds a placeholder row to an empty list instead of leaving it empty.
        WarnsInfoFragmentVM.countLevels(none);
        assertEquals("-", none.get(0).type);
        assertEquals(0, (int) none.get(0).red);
    }

    @Test
    public void aCityWarningLowersNoneOfItsCounties() {
        List<Warn> warns = Arrays.asList(
                warn("暴雨", "橙色", "金水区", "410105", 30, 24),
                warn("大风", "蓝色", null, "410100", 60, 24));     // the whole city, read after the newer one
        vm.loadWarns(new ArrayList<>(warns), false, new WarnUXStates(), false);
        Map<String, String> levels = vm.levelMapLiveData.getValue();
        assertEquals("橙色", levels.get("410105"));
        // 410102 has no warning of its own, so it takes the city-wide blue from 410100. 410105
        // keeps its orange, although the city warning is read later.
        assertEquals("蓝色", levels.get("410102"));
    }

    @Test
    public void theProvinceStationsWarningIsListedThoughItComesFirst() {
        // Code 410000 with an empty CITY marks a province-wide warning from the 河南 station.
        Warn province = warn("暴雨", "黄色", null, "410000", 10, 24);      // the newest, so read first
        province.CITY = "";
        province.STATIONNAME = "河南";
        vm.loadWarns(new ArrayList<>(Arrays.asList(warn("大风", "蓝色", "金水区", "410105", 60, 24), province)),
                false, new WarnUXStates(), false);
        // Only the province warning lands in henanWarnsLiveData; the county one stays out, even
        // though it comes first in the input.
        assertEquals(Arrays.asList(province), vm.henanWarnsLiveData.getValue());
    }

    @Test
    public void validityByIssueTimeAndValidHours() {
        Warn inForce = warn("暴雨", "蓝色", "金水区", "410105", 5 * 60, 6);        // ends in an hour
        Warn justEnded = warn("暴雨", "黄色", "中牟县", "410122", 390, 6);          // ended 30 minutes ago
        Warn longEnded = warn("大风", "蓝色", "中牟县", "410122", 8 * 60, 6);       // ended 2 hours ago
        List<Warn> warns = Arrays.asList(inForce, justEnded, longEnded);

        WarnUXStates valid = new WarnUXStates();
        valid.isShowAll = false;
        // With isShowAll off, only the warning still in force passes, and the filter marks it
        // valid.
        List<Warn> shown = vm.filterLiveWarns(warns, valid, false);
        assertEquals(Arrays.asList(inForce), shown);
        assertTrue(inForce.isValid());

        // "all" adds what ended within the last hour, marked expired; older ones stay out of the live list
        WarnUXStates all = new WarnUXStates();
        // A WarnUXStates left at its defaults gives the "all" view used here.
        shown = vm.filterLiveWarns(warns, all, false);
        assertEquals(Arrays.asList(inForce, justEnded), shown);
        assertFalse(justEnded.isValid());
        // the history ranges keep them all
        all.range = WarnUXStates.Range.YEAR;
        // With the YEAR range, the warning that ended 2 hours ago is kept as well.
        assertEquals(3, vm.filterLiveWarns(warns, all, false).size());
    }

    @Test
    public void allIsSortedInForceFirstThenNewestFirst() {
        Warn oldValid = warn("暴雨", "蓝色", "金水区", "410105", 120, 24);
        Warn expired = warn("大风", "蓝色", "中牟县", "410122", 390, 6);
        Warn newValid = warn("大风", "橙色", "金水区", "410105", 10, 12);
        Warn midValid = warn("暴雨", "黄色", "中牟县", "410122", 60, 24);
        // Warnings in force come first, newest first (issued 10, 60 and 120 minutes ago), then the
        // expired one.
        List<Warn> shown = vm.filterLiveWarns(Arrays.asList(oldValid, expired, newValid, midValid), new WarnUXStates(), false);
        assertEquals(Arrays.asList(newValid, midValid, oldValid, expired), shown);
        // while only valid ones show, the server's order stays
        WarnUXStates valid = new WarnUXStates();
        valid.isShowAll = false;
        // The expired warning is dropped and the rest keep their input order.
        assertEquals(Arrays.asList(oldValid, newValid, midValid),
                vm.filterLiveWarns(Arrays.asList(oldValid, expired, newValid, midValid), valid, false));
    }

    @Test
    public void typeLevelAndAreaNarrowTheList() {
        List<Warn> warns = Arrays.asList(
                warn("暴雨", "蓝色", "金水区", "410105", 60, 24),
                warn("暴雨", "黄色", "中牟县", "410122", 120, 24),
                warn("大风", "橙色", "金水区", "410105", 30, 12));
        WarnUXStates states = new WarnUXStates();
        states.type = "暴雨";
        // Type 暴雨 leaves 2 warnings; adding level 黄色 leaves 1. Area 410105 alone matches its blue
        // 暴雨 and orange 大风.
        assertEquals(2, vm.filterLiveWarns(warns, states, false).size());
        states.level = "黄色";
        assertEquals(1, vm.filterLiveWarns(warns, states, false).size());
        states.type = "";
        states.level = "";
        states.areaCode = "410105";
        assertEquals(2, vm.filterLiveWarns(warns, states, true).size());
        // neighbouring provinces match on the province's name
        Warn hubei = warn("大雾", "黄色", "江夏区", "420115", 60, 12);
        hubei.PROVINCE = "湖北省";
        WarnUXStates prov = new WarnUXStates();
        prov.prov = "湖北";
        // The static filterWarns matches prov 湖北 against PROVINCE 湖北省, so the 河南省 warning drops
        // out.
        assertEquals(Arrays.asList(hubei), WarnsInfoFragmentVM.filterWarns(Arrays.asList(warns.get(0), hubei), prov, false));
    }
}
