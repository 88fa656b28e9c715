/*
 * Builds the visibility ranking request for the window that ends at countTime, fills the title and
 * display fields, and passes the answer to ReportObserver with code 11. Ordinals 16 and 17 ask for
 * the minimum over the last 1 or 24 hours. Every other type asks for the rank at the end time
 * only. loadDesc does nothing, and pointMode must already be set by loadImage.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import ranks.VisRankSelector;

import observers.ReportObserver;

import requests.LiveWeatherRequestHelper;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;

import cn.com.cynovo.liveweather.bean.LiveRankVisRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import mappers.GroupIndexMapper;

public class LiveWeatherVisVM extends LiveWeatherBaseVM<LiveRankVisRank> {

    public LiveWeatherVisVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }


    @Override
    public final void loadRank(ElementType elementType, String countTime) {

        // Only VIS_HOUR shows minutes and a single time; timeUnitOf also gives it "tenminute".
        boolean hasHour = ElementType.VIS_HOUR == elementType;

        timeUnit = timeUnitOf(elementType);

        int offset = 0;
        // Ordinal 16 covers 1 hour and 17 covers 24 hours. Other ordinals parse AppUtils.liveCustomMinutes() as
        // minutes, using 60 when it is 0. A non-integer string throws NumberFormatException.
        switch (elementType.ordinal()) {
            case 16:
                offset = 60;
                break;
            case 17:
                offset = 24 * 60;
                break;
            default:
                offset = Integer.parseInt(AppUtils.liveCustomMinutes());
                if (0 == offset) {
                    offset = 60;
                }
                break;
        }

        // Example: ordinal 17 gives 1440 minutes, so startTime is 86,400,000 ms before countTime.
        startTime = offsetTime(countTime, offset);
        endTime = countTime;

        String start = formatTimeRange(startTime, hasHour);
        String end = formatTimeRange(endTime, hasHour);

        if (!hasHour) {
            end = CityCodeUtils.concat(start, " - ", end);
        }
        statsTitleField.set(end + "  \u7ad9\u70b9\u7edf\u8ba1");
        // Both branches store the same text.
        if (pointMode == 1) {
            displayField.set(end);
        } else {
            displayField.set("" + end);
        }

        String loadRankUrl = "";
        int cgroup=VisRankSelector.indexes[GroupIndexMapper.mapIndex(pointMode)];
        // Both 16 and 17 use the minimum query and differ only in window length.
        switch (elementType.ordinal()) {
            case 16:
            case 17:
        loadRankUrl = StringChain.end(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetTopNVisibilityMinByCollectionCodeAndTimeRange|6|String;",
                timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                startTime, "|DateTime;", endTime, "|Int32;-1|String;|Int32;1");
                break;
            default:
        // Only endTime is sent, although startTime still appears in the title.
        loadRankUrl = LiveWeatherRequestHelper.loadVisRank(timeUnit,
                CityCodeUtils.getCityCode(pointMode), endTime);
                break;
        }
        // The answer is observed on the main thread with this element type.
        model.getLiveVisRank(loadRankUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementType, 11));
    }

    @Override
    public final void loadDesc(ElementType elementType) {

        // 暂无能见度描述功能
    }

}
