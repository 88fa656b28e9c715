package ranks;

/** The humidity rank's column per station-group index (GroupIndexMapper.mapIndex). */
public final class HumidityRankSelector {
    public static final int[] indexes = {0, 1, 2, 3};

    private HumidityRankSelector() {
    }
}
