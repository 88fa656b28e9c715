/*
 * Builds the air-pressure ranking request for the window that ends at countTime, fills the title
 * and display fields, and hands the answer to ReportObserver with code 7. Ordinals 22 and 23 ask
 * for a minimum or maximum rank over the whole window. Every other type asks for the rank at the
 * end time only. loadDesc does nothing. loadRank reads pointMode, so loadImage in the base class
 * must have run first.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import observers.ReportObserver;

import requests.LiveWeatherRequestHelper;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.cynovo.liveweather.bean.LiveRankAirPressureRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

public class LiveWeatherAirPressureVM extends LiveWeatherBaseVM<LiveRankAirPressureRank> {

    public LiveWeatherAirPressureVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }


    @Override
    public final void loadRank(ElementType elementType, String countTime) {

        // Only AIR_PRESSURE_HOUR adds minutes to the time text and shows a single time instead of
        // a "start - end" range.
        boolean hasHour = ElementType.AIR_PRESSURE_HOUR == elementType;

        // Stored in the shared field, so a later request from this object reuses the last unit
        // chosen.
        timeUnit = timeUnitOf(elementType);

        int offset = 0;
        // Ordinals 22 and 23 cover the preceding 24 hours. Other ordinals parse AppUtils.liveCustomMinutes() as
        // minutes, using 60 when it is 0. A non-integer string throws NumberFormatException.
        switch (elementType.ordinal()) {
            case 22:
            case 23:
                offset = 24 * 60;
                break;
            default:
                offset = Integer.parseInt(AppUtils.liveCustomMinutes());
                if (0 == offset) {
                    offset = 60;
                }
        }

        // Example: ordinal 22 gives an offset of 1440 minutes, so startTime is 86,400,000 ms
        // before countTime.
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
        switch (elementType.ordinal()) {
            case 22:
                loadRankUrl = LiveWeatherRequestHelper.loadAirPressureMinRank(timeUnit,
                        CityCodeUtils.getCityCode(pointMode), startTime, endTime);
                break;
            case 23:
                loadRankUrl = LiveWeatherRequestHelper.loadAirPressureMaxRank(timeUnit,
                        CityCodeUtils.getCityCode(pointMode), startTime, endTime);
                break;
            default:
                // Only endTime is passed here; startTime is still computed and shown in the title.
                loadRankUrl =
                        LiveWeatherRequestHelper.loadAirPressureRank(timeUnit, CityCodeUtils.getCityCode(pointMode), endTime);
                break;
        }

        model.getLiveAirPressureRank(loadRankUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementType, 7));
    }

    @Override
    public final void loadDesc(ElementType elementType) {

        // 暂无气压描述功能
    }

}
