package weather;

/**
 * The live elements. The lite list's pages follow the first five ordinals (降水, 气温, 风, 能见度,
 * 雷电); index is the element's tab on the station page (降水, 气温, 风: the station page has no
 * visibility, humidity, pressure or lightning tab, so those open on its first tab).
 */
public enum WeatherElement {
    RAIN(0), TEMP(1), WIND(2), VIS(0), THUNDER(0), HUMIDITY(0), AIR(0);

    public final int index;

    WeatherElement(int index) {
        this.index = index;
    }
}
