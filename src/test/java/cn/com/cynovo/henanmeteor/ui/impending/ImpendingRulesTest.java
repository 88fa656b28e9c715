/*
 * Checks two rules behind the nowcast map without opening it: RadarFramesObserver.ordered, which
 * merges past and forecast frames into play order, and the station filter in ImpendingFragmentVM
 * together with CheckedChangeListener.stationFilter, which turns the layer dialog's two switches
 * into a filter number. frame and station build entities carrying only the field under test, and
 * times and codes read that field back in list order.
 */
package cn.com.cynovo.henanmeteor.ui.impending;

import static org.junit.Assert.assertEquals;

import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity;
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank;
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import impending.CheckedChangeListener;
import radar.RadarFramesObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the nowcast map: frame order, station filter. */
@RunWith(RobolectricTestRunner.class)
public class ImpendingRulesTest {

    private static RadarEntity frame(String time) {
        RadarEntity e = new RadarEntity();
        e.PRODUCTTIME = time;
        return e;
    }

    private static List<String> times(List<RadarEntity> frames) {
        List<String> out = new ArrayList<>();
        for (RadarEntity e : frames) out.add(e.PRODUCTTIME);
        return out;
    }

    @Test
    public void pastFramesComeNewestFirstAndPlayOldestFirstBeforeTheForecast() {
        // Past frames arrive newest first and the forecast out of order; ordered puts the past as
        // 10:42, 10:48, 10:54 and follows with the forecast in ascending time, 11:06 then 11:30.
        List<RadarEntity> past = Arrays.asList(frame("2024-06-01 10:54:00"), frame("2024-06-01 10:48:00"), frame("2024-06-01 10:42:00"));
        List<RadarEntity> forecast = Arrays.asList(frame("2024-06-01 11:30:00"), frame("2024-06-01 11:06:00"));
        assertEquals(Arrays.asList("2024-06-01 10:42:00", "2024-06-01 10:48:00", "2024-06-01 10:54:00",
                "2024-06-01 11:06:00", "2024-06-01 11:30:00"), times(RadarFramesObserver.ordered(past, forecast)));
    }

    private static LiveRankRainRank station(String code) {
        LiveRankRainRank r = new LiveRankRainRank();
        r.STATIONCODE = code;
        return r;
    }

    private static List<String> codes(List<LiveRankRainRank> list) {
        List<String> out = new ArrayList<>();
        for (LiveRankRainRank r : list) out.add(r.STATIONCODE);
        return out;
    }

    @Test
    public void nationalStationsAreTheCodesStartingWith5() {
        // A view model made straight from the application; its rank list is filled directly rather
        // than from a request.
        ImpendingFragmentVM vm = new ImpendingFragmentVM(RuntimeEnvironment.getApplication());
        vm.getRankItems().addAll(Arrays.asList(station("57083"), station("H2101"), station("53898"), station("Q5001")));
        // Filter 0 keeps every station, 1 keeps codes starting with 5, here 57083 and 53898, and 2
        // keeps the rest, H2101 and Q5001, so a 5 inside a code does not count; each keeps the
        // input order.
        vm.filterRank(0);
        assertEquals(4, vm.getFilteredRank().getValue().size());
        vm.filterRank(1);
        assertEquals(Arrays.asList("57083", "53898"), codes(vm.getFilteredRank().getValue()));
        vm.filterRank(2);
        assertEquals(Arrays.asList("H2101", "Q5001"), codes(vm.getFilteredRank().getValue()));
        // the layer dialog's two station switches pick the filter
        assertEquals(0, CheckedChangeListener.stationFilter(true, true));
        assertEquals(1, CheckedChangeListener.stationFilter(true, false));
        assertEquals(2, CheckedChangeListener.stationFilter(false, true));
        assertEquals(-1, CheckedChangeListener.stationFilter(false, false));
    }
}
