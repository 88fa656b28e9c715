/*
 * Checks three rules behind the typhoon screen without opening any screen:
 * UserHolder.windPowerColor, TyphoonFragmentVM.withinHours with parseHours, and
 * HistoryItemClickListener.typhoonsOf. Each test builds bare entities by setting their public
 * fields. It then asserts only on the values returned, so the tests share no state.
 */
package cn.com.cynovo.henanmeteor.ui.typhoon;

import static org.junit.Assert.assertEquals;

import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity;
import cn.com.cynovo.henanmeteor.bean.typhoon.ForecastTyphoonDetailEntity;
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity;
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import typhoon.HistoryItemClickListener;
import user.UserHolder;

/** The rules the typhoon screen rests on: wind-power colours, forecast window, history years. */
@RunWith(RobolectricTestRunner.class)
public class TyphoonRulesTest {

    @Test
    public void windPowerColourChangesEveryTwoLevels() {
        // Level pairs from 6 to 17 must share a colour. The first loop checks inside each pair.
        // The second checks that the upper level of one pair and the lower level of the next
        // differ, for example 7 against 8 and 9 against 10.
        int[][] same = {{6, 7}, {8, 9}, {10, 11}, {12, 13}, {14, 15}, {16, 17}};
        for (int[] pair : same) assertEquals(UserHolder.windPowerColor(pair[0]), UserHolder.windPowerColor(pair[1]));
        for (int i = 0; i < same.length - 1; i++) {
            assertEquals(false, UserHolder.windPowerColor(same[i][1]) == UserHolder.windPowerColor(same[i + 1][0]));
        }
    }

    /**
     * Builds a forecast point that carries only its time; its other fields keep their defaults.
     */
    private static ForecastTyphoonDetailEntity forecast(String time) {
        ForecastTyphoonDetailEntity f = new ForecastTyphoonDetailEntity();
        f.FORECASTTIME = time;
        return f;
    }

    @Test
    public void forecastDurationKeepsPointsWithinTheHoursAfterTheLatestObservation() {
        TyphoonDetailEntity latest = new TyphoonDetailEntity();
        latest.HAPPENTIME = "2026-08-01 08:00:00";
        List<List<TyphoonDetailEntity>> tracks = Collections.singletonList(Collections.singletonList(latest));
        List<List<ForecastTyphoonDetailEntity>> forecasts = Collections.singletonList(Arrays.asList(
                forecast("2026-08-02 08:00:00"), forecast("2026-08-02 09:00:00"), forecast("2026-08-04 08:00:00")));
        // The latest observation is at 08:00 on the 1st. With 24 hours only the point at 08:00 on
        // the 2nd is kept, so the bound is inclusive. With 48 hours the 09:00 point is added but
        // not the one on the 4th. With 0 all three are kept, and parseHours maps "全部" to that 0.
        assertEquals(1, TyphoonFragmentVM.withinHours(tracks, forecasts, 24).get(0).size());
        assertEquals(2, TyphoonFragmentVM.withinHours(tracks, forecasts, 48).get(0).size());
        assertEquals(3, TyphoonFragmentVM.withinHours(tracks, forecasts, 0).get(0).size());
        assertEquals(0, TyphoonFragmentVM.parseHours("全部"));
    }

    @Test
    public void historyYearIsTheYearGivenElseTheBeginTimeElseTheCode() {
        CurrTyphoonEntity a = new CurrTyphoonEntity();
        a.CODE = "2409";
        a.BEGINTIME = "2025-09-01 08:00:00";
        CurrTyphoonEntity b = new CurrTyphoonEntity();
        b.CODE = "202412";
        CurrTyphoonEntity c = new CurrTyphoonEntity();
        c.YEAR = "2023";
        c.BEGINTIME = "2025-01-01 00:00:00";
        // a has no YEAR, so it falls back to the year of its BEGINTIME, 2025, and not the 24 of
        // its CODE. b has only a CODE and matches 2024. c's YEAR of 2023 wins over its 2025
        // BEGINTIME. The null entry must be skipped without an error.
        List<CurrTyphoonEntity> all = Arrays.asList(a, b, c, null);
        assertEquals(Collections.singletonList(a), HistoryItemClickListener.typhoonsOf(all, "2025"));
        assertEquals(Collections.singletonList(b), HistoryItemClickListener.typhoonsOf(all, "2024"));
        assertEquals(Collections.singletonList(c), HistoryItemClickListener.typhoonsOf(all, "2023"));
    }
}
