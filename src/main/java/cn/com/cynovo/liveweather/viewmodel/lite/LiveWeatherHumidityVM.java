/*
 * Builds the humidity ranking request for the window that ends at countTime, fills the title and
 * display fields, and passes the answer to ReportObserver with code 9. Ordinals 19 and 20 ask for
 * a minimum or maximum over a 1-hour or 24-hour window. Any other type asks for the rank at the
 * end time only. loadDesc does nothing. pointMode must already be set by loadImage.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import ranks.HumidityRankSelector;

import mappers.GroupIndexMapper;

import observers.ReportObserver;

import requests.LiveWeatherRequestHelper;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.cynovo.liveweather.bean.LiveRankHumidityRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LiveWeatherHumidityVM extends LiveWeatherBaseVM<LiveRankHumidityRank> {

    public LiveWeatherHumidityVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }


    @Override
    public final void loadRank(ElementType elementType, String countTime) {

        // Only HUMIDITY_0 shows minutes and a single time.
        boolean hasHour = ElementType.HUMIDITY_0 == elementType;

        timeUnit = timeUnitOf(elementType);

        int offset = 0;
        // Ordinal 20 gives 1440 minutes and 19 gives 60. Any other ordinal keeps 0, so startTime
        // equals countTime and the title shows the same time twice.
        switch (elementType.ordinal()) {
            case 20:
                offset = 24 * 60;
                break;
            case 19:
                offset = 60;
                break;
        }

        startTime = offsetTime(countTime, offset);
        endTime = countTime;

        String start = formatTimeRange(startTime, hasHour);
        String end = formatTimeRange(endTime, hasHour);

        if (!hasHour) {
            end = CityCodeUtils.concat(start, " - ", end);
        }
        statsTitleField.set(end + "  \u7ad9\u70b9\u7edf\u8ba1");
        if (pointMode == 1) {
            displayField.set(end);
        } else {
            displayField.set("" + end);
        }

        String loadRankUrl = "";
        int cgroup = HumidityRankSelector.indexes[GroupIndexMapper.mapIndex(pointMode)];
        // The 19 and 20 ordinals share one min/max request that uses both ends of the window.
        switch (elementType.ordinal()) {
            case 19:
            case 20:
        loadRankUrl = LiveWeatherRequestHelper.loadHumidityRankMinMax(timeUnit,
                CityCodeUtils.getCityCode(pointMode), startTime, endTime);
                break;
            default:
        loadRankUrl = LiveWeatherRequestHelper.loadHumidityRank(timeUnit,
                CityCodeUtils.getCityCode(pointMode), endTime);
                break;
        }



        model.getLiveHumidityRank(loadRankUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementType, 9));
    }

    @Override
    public final void loadDesc(ElementType elementType) {

        // 暂无湿度描述功能
    }

}
