/*
 * Checks the live-weather view models' time windows and request URLs, and
 * StationElement1Fragment's ten-minute rain parsing, all without a network. The repository wraps a
 * Proxy DataSource that records each call's first argument as a URL in urls and answers with
 * Observable.never(). No response ever arrives, so tests read the view model's fields and the
 * recorded URLs right after each call. window() runs loadRank for the fixed end time END and
 * reports the startTime and endTime it set.
 */
package cn.com.cynovo.liveweather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cynovo.liveweather.data.MainRepository;
import cn.com.cynovo.liveweather.ui.station.StationElement1Fragment;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherHumidityVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherRainVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherTempVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherWindVM;
import io.reactivex.rxjava3.core.Observable;
import model.ElementType;
import source.DataSource;

/** The rules the live pages rest on: each window's time range and query, and the ten-minute rain values. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {
    /**
     * A fixed end time makes every window start at a known offset, independent of when the test
     * runs.
     */
    private static final String END = "2024-06-01 08:00:00";
    private final List<String> urls = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** A repository whose requests are only recorded. */
    private final MainRepository repository = new MainRepository((DataSource) Proxy.newProxyInstance(
            DataSource.class.getClassLoader(), new Class<?>[]{DataSource.class}, (proxy, method, args) -> {
                // Every DataSource method is assumed to take the URL string as its first argument;
                // a call with any other first argument fails the cast.
                urls.add((String) args[0]);
                // never() emits nothing and never completes, so none of the view models' result
                // handling runs in these tests.
                return Observable.never();
            }));

    private String window(LiveWeatherBaseVM<?> vm, ElementType type) {
        vm.loadRank(type, END);
        return vm.startTime + " ~ " + vm.endTime;
    }

    @Test
    public void windowsOfEachElement() {
        LiveWeatherRainVM rain = new LiveWeatherRainVM(app, repository);
        // Accumulated elements reach back by their length from END: RAIN_1 one hour, RAIN_3 three,
        // RAIN_12 twelve, RAIN_24 a full day. Current values such as TEMP_0 and WIND_2_MIN use END
        // as both start and end.
        assertEquals("2024-06-01 07:00:00 ~ " + END, window(rain, ElementType.RAIN_1));
        assertEquals("2024-05-31 20:00:00 ~ " + END, window(rain, ElementType.RAIN_12));
        assertEquals("2024-06-01 05:00:00 ~ " + END, window(rain, ElementType.RAIN_3));
        // The statistics title follows the last window loaded, here RAIN_3, written as month, day
        // and hour from start to end.
        assertEquals("06月01日05时 - 06月01日08时  站点统计", rain.statsTitleField.get());
        assertEquals("2024-05-31 08:00:00 ~ " + END, window(rain, ElementType.RAIN_24));

        LiveWeatherTempVM temp = new LiveWeatherTempVM(app, repository);
        assertEquals(END + " ~ " + END, window(temp, ElementType.TEMP_0));
        assertEquals("2024-05-31 08:00:00 ~ " + END, window(temp, ElementType.TEMP_MAX_24));

        LiveWeatherWindVM wind = new LiveWeatherWindVM(app, repository);
        assertEquals(END + " ~ " + END, window(wind, ElementType.WIND_2_MIN));
        assertEquals("2024-06-01 07:00:00 ~ " + END, window(wind, ElementType.WIND_EXMAX_1));
        assertEquals("2024-05-31 08:00:00 ~ " + END, window(wind, ElementType.WIND_EXMAX_24));

        LiveWeatherHumidityVM humidity = new LiveWeatherHumidityVM(app, repository);
        assertEquals("2024-06-01 07:00:00 ~ " + END, window(humidity, ElementType.HUMIDITY_MIN_1));
    }

    @Test
    public void queriesNameTheWindowsUnitCollectionAndTimes() {
        LiveWeatherRainVM rain = new LiveWeatherRainVM(app, repository);
        // With pointMode 2, the rain query names the henan_county collection. The temperature
        // model, left at its default, names henan_all.
        rain.pointMode = 2;
        rain.loadRank(ElementType.RAIN_3, END);
        assertEquals("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery="
                + "ZDZ.GetTopNRainSumByCollectionCodeAndTimeRange|6|String;onehour|String;henan_county"
                + "|DateTime;2024-06-01 05:00:00|DateTime;" + END + "|Int32;-1|String;|Int32;1", urls.get(0));

        LiveWeatherTempVM temp = new LiveWeatherTempVM(app, repository);
        temp.loadRank(ElementType.TEMP_0, END);
        assertEquals("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery="
                + "ZDZ.GetTopNAirtempCurrentByCollectionCodeAndQueryTime|6|String;tenminute|String;henan_all"
                + "|DateTime;" + END + "|Int32;-1|String;|Int32;1", urls.get(1));

        // setProvinceCode changes shared state on the enum constant, so it is set back to "" after
        // the check. The assertion shows that "" restores PROVINCE_CODE.
        ElementType.RAIN_3.setProvinceCode("410100");
        // loadDesc uses calltype 4 and places the area code before the unit, collection and times.
        rain.loadDesc(ElementType.RAIN_3);
        assertEquals("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery="
                + "ZDZ.GetHenanAppRainClearMoreElementWeatherTextData|2|String;410100|String;onehour|String;henan_county"
                + "|DateTime;2024-06-01 05:00:00|DateTime;" + END + "|String;|String;", urls.get(2));
        ElementType.RAIN_3.setProvinceCode("");
        assertEquals(ElementType.PROVINCE_CODE, ElementType.RAIN_3.areaCode);
    }

    @Test
    public void tenMinuteRainCountsMissingAsZeroAndIsInTenthsOfAMillimetre() {
        // These special codes, zero, empty and null all count as 0 mm.
        assertEquals(0f, StationElement1Fragment.tenMinuteRain("9999"), 0f);
        assertEquals(0f, StationElement1Fragment.tenMinuteRain("32766"), 0f);
        assertEquals(0f, StationElement1Fragment.tenMinuteRain("0"), 0f);
        assertEquals(0f, StationElement1Fragment.tenMinuteRain(""), 0f);
        assertEquals(0f, StationElement1Fragment.tenMinuteRain(null), 0f);
        // Other values are tenths of a millimetre, so "15" reads as 1.5.
        assertEquals(1.5f, StationElement1Fragment.tenMinuteRain("15"), 1e-6f);
    }
}
