package comparator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cn.com.cynovo.liveweather.bean.LiveRankComparable;

/** The rank order of the live lists: rank order puts the largest value first, the other way the smallest; rows without a value go last. */
public class RankComparatorTest {

    private static LiveRankComparable row(String code, Double value) {
        LiveRankComparable r = new LiveRankComparable();
        r.STATIONCODE = code;
        r.compareValue = value;
        return r;
    }

    private static String codes(List<LiveRankComparable> rows) {
        StringBuilder b = new StringBuilder();
        for (LiveRankComparable r : rows) {
            b.append(r.STATIONCODE);
        }
        return b.toString();
    }

    @Test
    public void ranksByValueWithMissingValuesLast() {
        List<LiveRankComparable> rows = new ArrayList<>(Arrays.asList(
                row("A", 3.5), row("B", null), row("C", 12.0), row("D", 0.0), row("E", 3.5)));
        rows.sort(new RankComparator(true, 2));
        assertEquals("CAEDB", codes(rows));
        rows.sort(new RankComparator(false, 2));
        assertEquals("DAECB", codes(rows));
    }
}
