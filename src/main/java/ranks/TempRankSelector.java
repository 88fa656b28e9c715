package ranks;

/** The temperature rank's column per station-group index (GroupIndexMapper.mapIndex). */
public final class TempRankSelector {
    public static final int[] indexes = {0, 1, 2, 3};

    private TempRankSelector() {
    }
}
