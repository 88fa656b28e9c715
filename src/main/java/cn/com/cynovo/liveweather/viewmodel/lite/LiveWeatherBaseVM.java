/*
 * Shared base for the element ranking view models: data-bound title and display fields, the
 * selected station group and element, and the current query window. loadImage, reached directly or
 * through loadRankData, records pointMode and elementType and sends an image-info request whose
 * answer goes to ReportObserver with code 8. Subclasses implement loadRank and loadDesc. Those
 * read pointMode and write timeUnit, startTime and endTime, so loadImage must run before them. The
 * static helpers choose the time unit, shift a time back by minutes, and reformat a timestamp for
 * display.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import model.ElementType;

import clicks.ItemClickListener;

import holders.LazyHolder;

import observers.ReportObserver;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.bean.LiveRankComparable;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import util.AppUtils;

public abstract class LiveWeatherBaseVM<T extends LiveRankComparable> extends BaseViewModel<MainRepository> {

    public final ObservableField titleField = new ObservableField<>();
    public final ObservableField rangeField = new ObservableField<>();
    public final ObservableField statsTitleField = new ObservableField<>();
    public final ObservableField displayField = new ObservableField<>();

    /**
     * Set to true when loadImage starts.
     */
    public final ObservableField loadingField = new ObservableField<>();
    /**
     * elementType and pointMode are written only by loadImage here; subclasses read pointMode to
     * pick the city code.
     */
    public ElementType elementType;
    public int pointMode;

    /**
     * These three start empty and are overwritten by each loadRank; a loadDesc that runs before
     * any loadRank sends empty values.
     */
    public String timeUnit = "";
    public String startTime = "";
    public String endTime = "";

    public final MutableLiveData rankResult = new MutableLiveData();
    public final LazyHolder rankListeners = new LazyHolder(new ItemClickListener(29, this));

    public LiveWeatherBaseVM(@NonNull Application application, MainRepository repository) {
        super(application, repository);
        // 两个未保留引用的状态对象
        new ObservableField<>(Boolean.FALSE);
        new ObservableField<>(Boolean.FALSE);
    }

    public final void loadImage(int pointMode, ElementType elementType) {

        loadingField.set(true);

        this.pointMode = pointMode;
        this.elementType = elementType;

        // The element's type code and area code are inserted into the image query.
        String loadImageUrl = StringChain.join("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=Image.GetDataListByTypeCodeAndAreaCode|1|String;",
                elementType.typeCode, "|String;", elementType.areaCode, "|Int32;1|Int32;-1|Int32;-1");
        model.getLiveImageInfo(loadImageUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementType, 8));
    }

    /**
     * Only the five listed types get "tenminute"; every other type, such as RAIN_DAY, gets
     * "onehour".
     */
    public static String timeUnitOf(ElementType elementType) {
        if (elementType != ElementType.TEMP_0 && elementType != ElementType.WIND_0
                && elementType != ElementType.WIND_2_MIN && elementType != ElementType.VIS_HOUR
                && elementType != ElementType.HUMIDITY_0) {
            return "onehour";
        }
        return "tenminute";
    }

    public static String offsetTime(String endTime, int offsetMinutes) {

        // The minutes are turned into milliseconds in int arithmetic and then subtracted from a
        // long. Example: 60 minutes gives 3,600,000 ms earlier.
        long t = AppUtils.toMillis(endTime) - offsetMinutes * 60000;
        return AppUtils.formatTime(t);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转换成 MM月dd日HH时(mm分)
     */
    public static String formatTimeRange(String time, boolean hasMinutes) {

        // The input must match yyyy-MM-dd HH:mm:ss exactly for parse to succeed.
        SimpleDateFormat old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmt = new SimpleDateFormat("MM\u6708dd\u65e5HH\u65f6");
        if (hasMinutes) {
            // With minutes, an input ending 08:30:00 yields text ending in 08 hours 30 minutes;
            // without them, the minutes are dropped.
            fmt = new SimpleDateFormat("MM\u6708dd\u65e5HH\u65f6mm\u5206");
        }
        try {
            time = fmt.format(old.parse(time));

        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    /** Loads the element's rank for a station group: its latest time first, then the rank (and summary) at that time. */
    public final void loadRankData(int stationGroup, ElementType elementType) {
        // stationGroup is stored as pointMode.
        loadImage(stationGroup, elementType);
    }

    public abstract void loadDesc(ElementType elementType);

    public abstract void loadRank(ElementType elementType, String countTime);
}
