/*
 * Loads a humidity ranking for a date range. loadDateRank takes the shared axis end from
 * MapFragment.startTimeMillis and stores collectionCode, startTime and endTime. It builds the URL
 * with ApiService.getFarmRankUrl from timeType's city code, and a ReportObserver on the main
 * thread handles the reply. Category loading is a no-op here, so only loadByDate triggers a
 * request.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import cn.com.cynovo.liveweather.bean.FarmHumidityRank;
import cn.com.cynovo.liveweather.data.MainRepository;
import cn.com.cynovo.liveweather.ui.MapFragment;

import screen.ScreenUtils;

import api.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import observer.ReportObserver;

/**
 * 湿度
 *
 */
public class FarmHumidityVM extends LiveWeatherBaseVM<FarmHumidityRank> {

    public FarmHumidityVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

        String axisEndTime = AppUtils.formatTime(MapFragment.startTimeMillis);
        collectionCode = "tenminute";
        // The range start is computed from the same axisEndTime that becomes endTime, which keeps
        // the pair consistent for anything that reads both fields.
        startTime = ScreenUtils.getRangeStartTime(dateRange, axisEndTime);
        endTime = axisEndTime;

        String url;
        // The URL carries the range code and end time; the start of the range is left to the
        // service through dateRange.code.
        url = ApiService.getFarmRankUrl(
                CityCodeUtils.getCityCode(timeType),
                dateRange.code,
                endTime);

        ((MainRepository) repository).getLiveHumidityRank(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, dateRange, 14));
    }

    @Override
    public final void loadCategoryRank(ElementType type) {

    }
}
