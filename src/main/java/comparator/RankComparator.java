package comparator;

import java.util.Comparator;

import cn.com.cynovo.liveweather.bean.LiveRankComparable;

/**
 * Orders live rank rows by compareValue. ascending means rank order (the largest value is rank 1,
 * as the rain list shows); false puts the smallest first (visibility). Rows without a value go
 * last either way. mode is the caller's list (2 lite, 3 pro); both compare the same way, and equal
 * values keep station-code order so the list is stable between loads.
 */
public final class RankComparator implements Comparator<LiveRankComparable> {
    private final boolean ascending;
    private final int mode;

    public RankComparator(boolean ascending, int mode) {
        this.ascending = ascending;
        this.mode = mode;
    }

    @Override
    public int compare(LiveRankComparable a, LiveRankComparable b) {
        Double x = a.compareValue;
        Double y = b.compareValue;
        if (x == null || y == null) {
            return x == null ? (y == null ? byCode(a, b) : 1) : -1;
        }
        int c = ascending ? Double.compare(y, x) : Double.compare(x, y);
        return c != 0 ? c : byCode(a, b);
    }

    private static int byCode(LiveRankComparable a, LiveRankComparable b) {
        String x = a.STATIONCODE == null ? "" : a.STATIONCODE;
        String y = b.STATIONCODE == null ? "" : b.STATIONCODE;
        return x.compareTo(y);
    }
}
