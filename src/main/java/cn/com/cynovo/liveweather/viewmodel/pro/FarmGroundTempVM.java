/*
 * Loads a ground temperature ranking for a date range. loadDateRank anchors the time axis on
 * MapFragment.startTimeMillis and fills the inherited collectionCode, startTime and endTime
 * fields. It then builds the URL with ApiService.getFarmRankUrl and subscribes a ReportObserver on
 * the main thread. It is reached through the base class's loadByDate, which sets timeType before
 * this runs.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import cn.com.cynovo.liveweather.bean.FarmGroundTempRank;
import cn.com.cynovo.liveweather.data.MainRepository;
import cn.com.cynovo.liveweather.ui.MapFragment;

import screen.ScreenUtils;

import api.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import observer.ReportObserver;

/**
 * 地温
 *
 */
public class FarmGroundTempVM extends LiveWeatherBaseVM<FarmGroundTempRank> {

    public FarmGroundTempVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

        // The end of the axis comes from a static on MapFragment, so every farm view model reads
        // the same moment rather than the current clock.
        String axisEndTime = AppUtils.formatTime(MapFragment.startTimeMillis);
        collectionCode = "tenminute";
        // startTime is derived from the axis end by the chosen range, so it is only valid once
        // axisEndTime is known.
        startTime = ScreenUtils.getRangeStartTime(dateRange, axisEndTime);
        endTime = axisEndTime;

        String url;
        // Only the city code for timeType, the range code and endTime go into this URL; startTime
        // and collectionCode are kept on fields only.
        url = ApiService.getFarmRankUrl(
                CityCodeUtils.getCityCode(timeType),
                dateRange.code,
                endTime);

        ((MainRepository) repository).getLiveTempRank(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, dateRange, 13));
    }

    @Override
    public final void loadCategoryRank(ElementType type) {

    }
}
