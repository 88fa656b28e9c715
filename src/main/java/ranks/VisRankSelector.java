package ranks;

/** The vis rank's column per station-group index (GroupIndexMapper.mapIndex). */
public final class VisRankSelector {
    public static final int[] indexes = {0, 1, 2, 3};

    private VisRankSelector() {
    }
}
