/*
 * Builds the air-temperature ranking request for the window that ends at countTime, fills the
 * title and display fields, and passes the answer to ReportObserver with code 10. Ordinal 9 asks
 * for the minimum and ordinal 10 for the maximum over the last 24 hours. Every other type asks for
 * current values at the end time. loadDesc does nothing, and pointMode must already be set by
 * loadImage.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import ranks.TempRankSelector;

import observers.ReportObserver;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;

import cn.com.cynovo.liveweather.bean.LiveRankTempRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import mappers.GroupIndexMapper;

public class LiveWeatherTempVM extends LiveWeatherBaseVM<LiveRankTempRank> {


    public LiveWeatherTempVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }


    @Override
    public final void loadRank(ElementType elementType, String countTime) {

        // Both flags are true only for TEMP_0, which then shows minutes and a single time.
        boolean isDayTemp = ElementType.TEMP_0 == elementType;
        boolean hasHour = ElementType.TEMP_0 == elementType;

        timeUnit = timeUnitOf(elementType);

        int offset = 0;
        // Ordinals 9 and 10 give 1440 minutes (86,400,000 ms). Any other ordinal keeps 0, so
        // startTime equals countTime.
        switch (elementType.ordinal()) {
            case 9:
            case 10:
                offset = 24 * 60;
                break;
        }

        startTime = offsetTime(countTime, offset);
        endTime = countTime;

        String start = formatTimeRange(startTime, hasHour);
        String end = formatTimeRange(endTime, hasHour);

        if (!isDayTemp) {
            end = CityCodeUtils.concat(start, " - ", end);
        }
        statsTitleField.set(end + "  \u7ad9\u70b9\u7edf\u8ba1");
        if (pointMode == 1) {
            displayField.set(end);
        } else {
            displayField.set("" + end);
        }


        String loadRankUrl = "";
        int cgroup=TempRankSelector.indexes[GroupIndexMapper.mapIndex(pointMode)];
        switch (elementType.ordinal()) {
            case 9:
        // The min and max queries differ only in the query name; both send startTime and endTime.
        loadRankUrl = StringChain.end(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetTopNAirtempMinByCollectionCodeAndTimeRange|6|String;",
                timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                startTime, "|DateTime;", endTime, "|Int32;-1|String;|Int32;1");
                break;
            case 10:
        loadRankUrl = StringChain.end(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetTopNAirtempMaxByCollectionCodeAndTimeRange|6|String;",
                timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                startTime, "|DateTime;", endTime, "|Int32;-1|String;|Int32;1");
                break;
            default:
                // The current-value query has a single time parameter, endTime.
                loadRankUrl = StringChain.end(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetTopNAirtempCurrentByCollectionCodeAndQueryTime|6|String;",
                        timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                        endTime, "|Int32;-1|String;|Int32;1");
                break;
        }

        model.getLiveTempRank(loadRankUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementType, 10));
    }

    @Override
    public final void loadDesc(ElementType elementType) {

        // 暂无气温描述功能
    }

}
