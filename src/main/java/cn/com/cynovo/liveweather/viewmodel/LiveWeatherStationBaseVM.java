/*
 * Converts one point's series into chart entries and issues two network queries whose answers go
 * to PointListener: an hourly series at a location with code 2, and a station trend with code 1.
 * toStationBeans picks one slot of each point's value list by element and pairs it with a time
 * label. That label is the product time plus the point's hour offset. Both loaders set singleFlag
 * to true before they send a request, and resetSingleFlag clears it. Responses are observed on the
 * Android main thread, so the listener runs on the UI thread.
 */
package cn.com.cynovo.liveweather.viewmodel;

import weather.WeatherElement;

import listeners.PointListener;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.bean.AnyPoint;
import cn.com.cynovo.liveweather.bean.HourAnyPoint;
import cn.com.cynovo.liveweather.bean.LiveStationBean;
import cn.com.cynovo.liveweather.bean.StationTrend;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class LiveWeatherStationBaseVM extends BaseViewModel<MainRepository> {

    /**
     * 要素站点结果转换
     */
    public static ArrayList<LiveStationBean> toStationBeans(HourAnyPoint hourAnyPoint, WeatherElement element) {

        // 按要素序号选取要素值下标
        int index = 1;
        // The element picks which slot of each point's value list is read; others, such as TEMP,
        // keep slot 1. AIR has no series here, so it returns an empty list at once.
        switch (element) {
            case RAIN:
                index = 5;
                break;
            case WIND:
                index = 7;
                break;
            case VIS:
                index = 3;
                break;
            case HUMIDITY:
                index = 2;
                break;
            case AIR:
                return new ArrayList<>();
            default:
                break;
        }

        List<AnyPoint.ElementlistBean> anyPointList = hourAnyPoint.getElementlist();
        // Base time in milliseconds; each entry's label is this plus its own hour offset.
        long dateTime = AppUtils.toMillis(hourAnyPoint.getProducttime());
        ArrayList<LiveStationBean> list = new ArrayList<>();

        // Entries keep the input order, one bean per point, so the result has as many entries as
        // the element list.
        for (int i = 0; i < anyPointList.size(); i++) {
            AnyPoint.ElementlistBean elementlistBean = anyPointList.get(i);

            // timesession is parsed as whole hours, and a non-integer throws
            // NumberFormatException. Example: "3" gives 3 × 3,600,000 = 10,800,000 ms after the
            // product time.
            String xDate = AppUtils.formatTime(
                    Integer.parseInt(elementlistBean.getTimesession()) * 3600000 + dateTime);

            // The slot is cast to Float, so any other boxed type throws ClassCastException. A null
            // or 999.9f value leaves yValue null instead of dropping the entry.
            Float aFloat = (Float) elementlistBean.getElementvalue().get(index);
            Double yValue = null;
            if (null != aFloat && aFloat != 999.9f) {
                // Going through the float's decimal text keeps the short form, e.g. 0.1f becomes
                // 0.1 rather than 0.10000000149011612.
                yValue = Double.parseDouble(String.valueOf(aFloat));
            }

            list.add(new LiveStationBean(xDate, yValue));
        }

        return list;
    }


    /**
     * Raw flag; the two loaders set it to true and resetSingleFlag sets it to false.
     */
    public final ObservableField singleFlag = new ObservableField<>();

    public final MutableLiveData<StationTrend> stationPoints = new MutableLiveData<>();
    public final MutableLiveData hourAnyPointResult = new MutableLiveData<>();
    public final MutableLiveData<List<JsonObject>> trendResult = new MutableLiveData<>();

    public LiveWeatherStationBaseVM(@NonNull Application application, MainRepository repository) {
        super(application, repository);
    }

    /**
     * 获取单站要素信息
     */
    /** Lets the next trend or station-list answer show the loading state again. */
    public final void resetSingleFlag() {
        singleFlag.set(false);
    }

    public final void loadHourAnyPoint(Double lon, Double lat, String startTime, String endTime) {
        singleFlag.set(true);
        // Double.toString on a null lon or lat throws NullPointerException before any request is
        // made.
        String lonText = lon.toString();
        String latText = lat.toString();
        // The query carries the time range and then longitude and latitude, in that order.
        model.getHourAnyPoint(
                StringChain.start("http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=&iquery=Stream.GetJxhByTypeCodeAndTimeRangeAndLocation|1|String;JXH_HN|Int32;1|DateTime;",
                        startTime, "|DateTime;", endTime, "|String;").append(lonText).append("|String;").append(latText).toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PointListener(this, this, 2));
    }

    /**
     * 获取单站历史趋势
     */
    public final void loadTrend(String stationCodes, String elementCode, String startTime, String endTime) {
        singleFlag.set(true);
        // The station codes, element code and time range are placed into the query in this order.
        model.getLiveSingleTrend(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZ.GetDataListByStationCodesAndWeatherKeysAndTimeRanges|1|String;onehour|String;",
                        stationCodes, "|String;", elementCode, "|DateTime;").append(startTime).append("|DateTime;").append(endTime).toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PointListener(this, this, 1));

    }
}
