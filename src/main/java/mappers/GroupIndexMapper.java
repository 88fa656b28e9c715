package mappers;

/** Station groups (1: all stations, 2: national stations, 3: regional stations) as indexes 0-3 of the group labels and selectors. */
public final class GroupIndexMapper {
    private GroupIndexMapper() {
    }

    public static int toIndex(int group) {
        return group >= 1 && group <= 3 ? group : 0;
    }

    public static int mapIndex(int group) {
        return toIndex(group);
    }
}
