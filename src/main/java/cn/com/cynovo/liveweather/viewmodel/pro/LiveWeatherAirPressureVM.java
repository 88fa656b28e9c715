/*
 * Loads an air pressure ranking by element type. loadCategoryRank asks ScreenUtils for the
 * collection code, start and end times and title text of the category, and publishes the title to
 * statTitle and rankTitle. It then chooses an ApiService URL by ordinal and subscribes a
 * ReportObserver on the main thread. loadDateRank does nothing, so only loadByCategory starts a
 * request.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import screen.ScreenUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankAirPressureRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import api.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import observer.ReportObserver;

/**
 * 气压
 *
 */
public class LiveWeatherAirPressureVM extends LiveWeatherBaseVM<LiveRankAirPressureRank> {

    public MutableLiveData pressureLiveData;

    public LiveWeatherAirPressureVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

    }

    @Override
    public final void loadCategoryRank(ElementType category) {
        // All three values come from ScreenUtils keyed on the same category, and the title below
        // is formatted from the startTime and endTime set here, so these assignments must come
        // first.
        collectionCode = ScreenUtils.getCollectionCode(category);
        startTime = ScreenUtils.getStartTime(category);
        endTime = ScreenUtils.getEndTime(category);
        String statTitleText = ScreenUtils.getTimeTitle(category, startTime, endTime);
        // statTitle gets the "  站点统计" suffix while rankTitle keeps the bare time text; for a title
        // "T", statTitle holds "T  站点统计".
        statTitle.set(statTitleText + "  站点统计");
        rankTitle.set(statTitleText);

        String rankUrl;

        // ordinals 22 and 23 query a time range, the others the current value
        switch (category.ordinal()) {
            // The default label comes first, but Java matches the case labels regardless of their
            // position, so only ordinals other than 22 and 23 reach this branch, which sends
            // endTime alone.
            default:
                rankUrl = ApiService.getAirPressureRankUrl(
                        collectionCode,
                        CityCodeUtils.getCityCode(timeType),
                        endTime);
                break;
            case 22:
                // The hourly query sends both startTime and endTime.
                rankUrl = ApiService.getAirPressureHourRankUrl(
                        collectionCode,
                        CityCodeUtils.getCityCode(timeType),
                        startTime, endTime);
                break;
            case 23:
                // The daily query uses the same arguments as the hourly one; only the ApiService
                // builder differs.
                rankUrl = ApiService.getAirPressureDayRankUrl(
                        collectionCode,
                        CityCodeUtils.getCityCode(timeType),
                        startTime, endTime);
                break;
        }

        ((MainRepository) repository).getLiveAirPressureRank(rankUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, category, 18));
    }

}
